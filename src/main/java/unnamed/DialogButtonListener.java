package unnamed;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/**
 * Runs a dialog button's action, when it has one; button is 0 for confirm and 1 for cancel.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int button;
    public final Function0 action;

    public DialogButtonListener(int button, Function0 action) {
        this.button = button;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (action != null) {
            action.invoke();
        }
    }
}
