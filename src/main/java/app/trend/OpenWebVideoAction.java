/*
 * Opens a clicked video's page in VideoWebView, passing its webVideoUrl as the url extra.
 */
package app.trend;

import android.content.Intent;

import app.model.VideoInfo;

import com.torrovo.tiktokdownloader.VideoWebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenWebVideoAction extends Lambda<Unit> implements Function1<VideoInfo, Unit> {
    public final TrendResultObserver host;
    public OpenWebVideoAction(final TrendResultObserver _host) {
        super(1);
        host = _host;
    }
    @Override
    public Unit invoke(final VideoInfo videoInfo) {
        final var context = host.fragment.getContext();
        // Nothing opens when the fragment has no context, and the function always returns Unit, so
        // the caller gets no success signal.
        if (context != null) {
            context.startActivity(
                    new Intent(host.fragment.getContext(), VideoWebView.class)
                            .putExtra("url", videoInfo.webVideoUrl));
        }
        return Unit.INSTANCE;
    }
}
