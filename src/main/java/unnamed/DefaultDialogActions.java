package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What a confirm dialog's buttons do when the caller gives no action: nothing, the dialog just
 * closes.
 */
public enum DefaultDialogActions implements Function0<Unit> {
    CONFIRM,
    CANCEL;

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
