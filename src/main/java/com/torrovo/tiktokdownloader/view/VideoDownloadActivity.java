/*
 * Runs the screen that looks up a video by link and saves it. onCreate binds the layout, reads the
 * link from the launch intent and starts a look-up through DownloadViewModel.getVideo; the live
 * data observed there then drive the view methods. Search, loading and result states are shown by
 * toggling the search spinner, the navigate button, the card and the action layout through
 * updateDownloadViews and setLoadingState. A download starts in startDownload, and saveDownload
 * writes the returned body to a file and ends loading through the view model. Storage permission
 * requests queue an action in the view model, which onRequestPermissionsResult runs or drops.
 */
package com.torrovo.tiktokdownloader.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelLazy;

import com.facebook.ads.AdSize;
import com.bumptech.glide.Glide;
import com.facebook.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.torrovo.tiktokdownloader.MainActivity;
import com.torrovo.tiktokdownloader.R;

import app.download.ResourceIds;
import app.download.binding.MainBinding;
import app.download.binding.VideoCardItemBinding;
import app.clipboard.ClipboardReader;
import app.model.LocalVideo;
import app.model.Result;
import app.model.VideoInfo;
import app.trend.DownloadClickListener;
import app.trend.DownloadedPathObserver;
import app.trend.ShareVideoClickListener;
import app.video.list.CountFormat;
import app.viewmodel.DetailViewModel;
import app.viewmodel.DownloadViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import okhttp3.ResponseBody;

/**
 * Screen where a video link is typed, pasted from the clipboard or received in the launch intent.
 * The link is checked as a URL and handed to a new VideoDownloadActivity. The screen also hosts a
 * banner ad and drives the search, loading and result views from two view models.
 */
public final class VideoDownloadActivity extends AppCompatActivity {
    /**
     * Created in onCreate inside downloadAdContainer and destroyed in onDestroy.
     */
    public AdView adView;
    /**
     * Set once in onCreate; the view methods read it, and most throw an uninitialized-property
     * error while it is still null.
     */
    public MainBinding binding;
    /**
     * Built on the first getValue: ViewModelStoreProvider index 1 gives the activity's store, and
     * ViewModelFactoryProvider index 1 builds a DetailViewModelFactory over a repository on the IO
     * dispatcher.
     */
    public final Lazy detailViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DetailViewModel.class), new ViewModelStoreProvider(1, this), new ViewModelFactoryProvider(1, this));
    /**
     * Index 0 of both providers means the activity's own store and its default factory;
     * getDownloadViewModel resolves it.
     */
    public final Lazy downloadViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DownloadViewModel.class), new ViewModelStoreProvider(0, this), new ViewModelFactoryProvider(0, this));
    /**
     * Last service video shown by showVideoResult; saved videos leave it unchanged.
     */
    public VideoInfo state;
    /**
     * Link whose result is on the card; findVideoByLink compares typed links with it so that the
     * same link does not open another screen.
     */
    public String shownLink;
    /**
     * onCreate replaces this empty start value with the shared text, or with null when the intent
     * has no extras, and restoreState may replace it again with the "link" extra.
     */
    public String sharedLink = "";
    /**
     * Path of the last downloaded file, set by DownloadedPathObserver.
     */
    public String downloadedPath;

    /**
     * Created lazily by findCachedView; it maps view ids to the views found for them.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = LayoutInflater.from(this).inflate(R.layout.video_download_activty, null, false);
        // Id of the first required view that the inflated layout lacks
        int missingId = R.id.back_download_page;
        // Each lookup first records its id in missingId, so a break out of this block throws
        // naming exactly the absent view; for example, a layout without download_link stops at the
        // third check and reports that id.
        missingView:
        {
            LinearLayout backDownloadPage = (LinearLayout) root.findViewById(R.id.back_download_page);
            if (backDownloadPage == null) {
                break missingView;
            }
            missingId = R.id.download_ad_container;
            LinearLayout downloadAdContainer = (LinearLayout) root.findViewById(R.id.download_ad_container);
            if (downloadAdContainer == null) {
                break missingView;
            }
            missingId = R.id.download_link;
            EditText downloadLink = (EditText) root.findViewById(R.id.download_link);
            if (downloadLink == null) {
                break missingView;
            }
            missingId = R.id.download_video;
            Button downloadVideo = (Button) root.findViewById(R.id.download_video);
            if (downloadVideo == null) {
                break missingView;
            }
            missingId = R.id.download_video_progress;
            ProgressBar downloadVideoProgress = (ProgressBar) root.findViewById(R.id.download_video_progress);
            if (downloadVideoProgress == null) {
                break missingView;
            }
            missingId = R.id.link_edit_field;
            LinearLayout linkEditField = (LinearLayout) root.findViewById(R.id.link_edit_field);
            if (linkEditField == null) {
                break missingView;
            }
            missingId = R.id.navigate_to_download_video;
            Button navigateToDownloadVideo = (Button) root.findViewById(R.id.navigate_to_download_video);
            if (navigateToDownloadVideo == null) {
                break missingView;
            }
            missingId = R.id.search_video_progress;
            ProgressBar searchVideoProgress = (ProgressBar) root.findViewById(R.id.search_video_progress);
            if (searchVideoProgress == null) {
                break missingView;
            }
            missingId = R.id.share_video;
            LinearLayout shareVideo = (LinearLayout) root.findViewById(R.id.share_video);
            if (shareVideo == null) {
                break missingView;
            }
            missingId = R.id.video_card_item;
            // Root of the included card; the card's children are searched under it, not under the
            // whole layout.
            View videoCardRoot = root.findViewById(R.id.video_card_item);
            if (videoCardRoot == null) {
                break missingView;
            }
            // Id of the first required view that the video card lacks
            int missingCardId = R.id.video_author_avatar;
            // Breaking this inner block ends at the throw for missingCardId. The card layout,
            // action layout and app bar checks below break the outer block instead, and they set
            // missingId first.
            missingCardView:
            {
                CircleImageView videoAuthorAvatar = (CircleImageView) videoCardRoot.findViewById(R.id.video_author_avatar);
                if (videoAuthorAvatar == null) {
                    break missingCardView;
                }
                missingCardId = R.id.video_author_name;
                TextView videoAuthorName = (TextView) videoCardRoot.findViewById(R.id.video_author_name);
                if (videoAuthorName == null) {
                    break missingCardView;
                }
                // The card root itself is the CardView, and it is passed as both the first and the
                // fourth argument of VideoCardItemBinding.
                CardView videoCardView = (CardView) videoCardRoot;
                missingCardId = R.id.video_description;
                TextView videoDescription = (TextView) videoCardRoot.findViewById(R.id.video_description);
                if (videoDescription == null) {
                    break missingCardView;
                }
                missingCardId = R.id.video_image;
                ImageView videoImage = (ImageView) videoCardRoot.findViewById(R.id.video_image);
                if (videoImage == null) {
                    break missingCardView;
                }
                missingCardId = R.id.video_like_count;
                TextView videoLikeCount = (TextView) videoCardRoot.findViewById(R.id.video_like_count);
                if (videoLikeCount == null) {
                    break missingCardView;
                }
                missingCardId = R.id.video_share_count;
                TextView videoShareCount = (TextView) videoCardRoot.findViewById(R.id.video_share_count);
                if (videoShareCount == null) {
                    break missingCardView;
                }
                missingCardId = R.id.video_view_count;
                TextView videoViewCount = (TextView) videoCardRoot.findViewById(R.id.video_view_count);
                if (videoViewCount == null) {
                    break missingCardView;
                }
                VideoCardItemBinding videoCardItem = new VideoCardItemBinding(videoCardView, videoAuthorAvatar, videoAuthorName,
                        videoCardView, videoDescription, videoImage, videoLikeCount, videoShareCount, videoViewCount);
                FrameLayout videoCardLayout = (FrameLayout) root.findViewById(R.id.video_card_layout);
                if (videoCardLayout == null) {
                    missingId = R.id.video_card_layout;
                    break missingView;
                }
                FrameLayout videoDownloadActionLayout = (FrameLayout) root.findViewById(R.id.video_download_action_layout);
                if (videoDownloadActionLayout == null) {
                    missingId = R.id.video_download_action_layout;
                    break missingView;
                }
                AppBarLayout videoDownloadAppbar = (AppBarLayout) root.findViewById(R.id.video_download_appbar);
                if (videoDownloadAppbar == null) {
                    missingId = R.id.video_download_appbar;
                    break missingView;
                }
                MainBinding bind = new MainBinding((ConstraintLayout) root, backDownloadPage, downloadAdContainer, downloadLink,
                        downloadVideo, downloadVideoProgress, linkEditField, navigateToDownloadVideo, searchVideoProgress,
                        shareVideo, videoCardItem, videoCardLayout, videoDownloadActionLayout, videoDownloadAppbar);
                Intrinsics.checkNotNullExpressionValue(bind, "VideoDownloadActivtyBind…ayoutInflater.from(this))");
                // restoreState and the view methods read this field, so it must be set before they
                // run.
                this.binding = bind;
                setContentView(bind.root);
                Intent intent = getIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "intent");
                Bundle extras = intent.getExtras();
                // EXTRA_TEXT carries text shared into the screen; with no extras at all the link
                // becomes null and no look-up starts below.
                this.sharedLink = extras != null ? extras.getString(Intent.EXTRA_TEXT) : null;
                // The banner placement id comes from a string resource, and the view is added to
                // its container before loadAd is called.
                AdView banner = new AdView(this, getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
                this.adView = banner;
                this.binding.downloadAdContainer.addView(banner);
                AdView loadedBanner = this.adView;
                if (loadedBanner != null) {
                    loadedBanner.loadAd();
                }
                // Runs after binding is set; the saved bundle is not read, only the launch intent.
                restoreState(savedInstanceState);
                this.binding.backDownloadPage.setOnClickListener(view -> navigateToHistoryActivity());
                this.binding.navigateToDownloadVideo.setOnClickListener(view -> handleLinkInput());

                // A non-null info ends the search and shows the card and the action layout;
                // showVideoResult sets it for each service video it finds.
                getDownloadViewModel().infoLiveData.observe(this, info -> updateDownloadViewsStatic(this, false, info != null));
                // A null loading value counts as false.
                getDownloadViewModel().loadingLiveData.observe(this, loading -> toggleLoading(this, Boolean.TRUE.equals(loading)));
                getDownloadViewModel().getVideoResult().observe(this, this::showVideoResult);
                // saveDownload writes each download body to a file, then posts the path and clears
                // loading.
                getDownloadViewModel().getDownloadResult().observe(this, this::saveDownload);
                getDownloadViewModel().getDownloadedPath().observe(this, new DownloadedPathObserver(this));
                // A screen opened with a link looks it up: first in the history, then in the service.
                if (!(sharedLink == null || sharedLink.length() == 0)) {
                    updateDownloadViews(true, null);
                    getDownloadViewModel().getVideo(sharedLink);
                }
                return;
            }
            throw new NullPointerException("Missing required view with ID: "
                    .concat(videoCardRoot.getResources().getResourceName(missingCardId)));
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Runs before the look-up in onCreate, so the link written to sharedLink here is the one that
     * gets looked up.
     */
    private final void restoreState(Bundle bundle) {
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intent launchIntent = getIntent();
        Intrinsics.checkNotNullExpressionValue(launchIntent, "intent");
        Bundle extras = launchIntent.getExtras();
        sharedLink = extras != null ? extras.getString("link", sharedLink) : null;
        // Without a "link" extra the shared text stays; a null or empty link leaves the field as it is.
        if (!(sharedLink == null || sharedLink.length() == 0)) {
            if (this.binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditText editText = this.binding.downloadLink;
            editText.setText(sharedLink);
        }
    }

    private final void navigateToHistoryActivity() {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity
        // back with the activities above it cleared. finish() then closes this screen as well.
        startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    /**
     * A link equal to shownLink only ends the search state. Any other link opens another
     * VideoDownloadActivity with it under the "link" extra, and the search state ends here too.
     */
    private final void findVideoByLink(String link) {
        if (Intrinsics.areEqual(this.shownLink, link)) {
            // Mask 3 ends the search with a false result flag, so the card and the action layout
            // keep their current visibility.
            updateDownloadViews(this, false, null, 3);
            return;
        }
        Intent launchIntent = new Intent(this, VideoDownloadActivity.class);
        launchIntent.putExtra("link", link);
        startActivity(launchIntent);
        // The search state also ends on this screen, because the new screen runs its own search
        // from its "link" extra.
        updateDownloadViews(this, false, null, 3);
    }

    /**
     * Shows the search state, then accepts the field text only if java.net.URL can parse it;
     * otherwise the search state ends and a toast is shown.
     */
    private final void handleLinkInput() {
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        updateDownloadViews(this, true, null, 2);

        EditText editText = this.binding.downloadLink;
        String original = editText.getText().toString();

        try {
            // Only the parse matters and the URL object is dropped; an empty field, or text
            // without a known scheme such as a bare host name, throws MalformedURLException.
            new URL(original);
            findVideoByLink(original);
        } catch (Exception unused) {
            updateDownloadViews(this, false, null, 2);
            Toast.makeText(this, "Empty or invalid url", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The first call creates the view model through the lazy in downloadViewModel; later calls
     * return the same instance.
     */
    public final DownloadViewModel getDownloadViewModel() {
        return (DownloadViewModel) this.downloadViewModel.getValue();
    }

    /**
     * Passes the uri to VideoPlayerActivity under the "uri" extra; bindCardClick uses this for
     * saved files.
     */
    public static final void openVideoPlayer(VideoDownloadActivity videoDownloadActivity, String uri) {
        if (videoDownloadActivity == null) {
            throw null;
        }
        videoDownloadActivity.startActivity(new Intent(videoDownloadActivity, VideoPlayerActivity.class).putExtra("uri", uri));
    }

    @Override
    public void onDestroy() {
        // Releases the banner before the activity is torn down.
        AdView banner = this.adView;
        if (banner != null) {
            banner.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Read on every resume, so a link copied in another app appears in the field when the user
        // returns. It replaces what was typed or restored, while an empty result leaves the field
        // alone.
        String clipboardUrl = new ClipboardReader().readClipboardUrl(this);
        if (clipboardUrl.length() > 0) {
            if (this.binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditText editText = this.binding.downloadLink;
            editText.setText(clipboardUrl);
        }
        super.onResume();
    }

    /**
     * Loading hides the download button and shows
     * its progress bar and the card. Ending it swaps the button back but leaves the card visible.
     * These two views come from findCachedView, not from the binding.
     */
    public final void setLoadingState(boolean loading) {
        // startDownload sets this to true directly, and loadingLiveData sets it to false after
        // saveDownload handles each download result.
        if (loading) {
            if (this.binding != null) {
                // findCachedView searches the activity's content view, which is binding.root, and
                // caches what it finds.
                Button button = (Button) findCachedView(ResourceIds.download_video);
                Intrinsics.checkNotNullExpressionValue(button, "download_video");
                button.setVisibility(View.GONE);
                ProgressBar progressBar = (ProgressBar) findCachedView(ResourceIds.download_video_progress);
                Intrinsics.checkNotNullExpressionValue(progressBar, "download_video_progress");
                progressBar.setVisibility(View.VISIBLE);
                MainBinding mainBinding = this.binding;
                if (mainBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                FrameLayout videoCardView = mainBinding.videoCardItem.videoCardView;
                Intrinsics.checkNotNullExpressionValue(videoCardView, "binding.videoCardItem.videoCardView");
                videoCardView.setVisibility(View.VISIBLE);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (this.binding != null) {
            Button button = (Button) findCachedView(ResourceIds.download_video);
            Intrinsics.checkNotNullExpressionValue(button, "download_video");
            button.setVisibility(View.VISIBLE);
            ProgressBar progressBar = (ProgressBar) findCachedView(ResourceIds.download_video_progress);
            Intrinsics.checkNotNullExpressionValue(progressBar, "download_video_progress");
            progressBar.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * While searching, the search spinner shows and the navigate button and action layout are
     * hidden, with showResult ignored. When not searching, the spinner hides and the navigate
     * button returns; showResult must then be non-null, true also shows the card and action
     * layout, and false leaves them as they were.
     */
    public final void updateDownloadViews(boolean searching, Boolean showResult) {
        if (searching) {
            if (this.binding != null) {
                ProgressBar progressBar = this.binding.searchVideoProgress;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.searchVideoProgress");
                progressBar.setVisibility(View.VISIBLE);
                if (this.binding != null) {
                    Button button = this.binding.navigateToDownloadVideo;
                    Intrinsics.checkNotNullExpressionValue(button, "binding.navigateToDownloadVideo");
                    button.setVisibility(View.GONE);
                    if (this.binding != null) {
                        FrameLayout videoDownloadActionLayout = this.binding.videoDownloadActionLayout;
                        Intrinsics.checkNotNullExpressionValue(videoDownloadActionLayout, "binding.videoDownloadActionLayout");
                        videoDownloadActionLayout.setVisibility(View.GONE);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;

            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (this.binding != null) {
            ProgressBar progressBar = this.binding.searchVideoProgress;
            Intrinsics.checkNotNullExpressionValue(progressBar, "binding.searchVideoProgress");
            progressBar.setVisibility(View.GONE);
            if (this.binding != null) {
                Button button = this.binding.navigateToDownloadVideo;
                Intrinsics.checkNotNullExpressionValue(button, "binding.navigateToDownloadVideo");
                button.setVisibility(View.VISIBLE);
                // A null flag while not searching throws here; onCreate passes null only together
                // with searching set to true.
                Intrinsics.checkNotNull(showResult);
                if (showResult.booleanValue()) {
                    if (this.binding != null) {
                        FrameLayout videoCardView = this.binding.videoCardItem.videoCardView;
                        Intrinsics.checkNotNullExpressionValue(videoCardView, "binding.videoCardItem.videoCardView");
                        videoCardView.setVisibility(View.VISIBLE);
                        if (this.binding != null) {
                            FrameLayout videoDownloadActionLayout = this.binding.videoDownloadActionLayout;
                            Intrinsics.checkNotNullExpressionValue(videoDownloadActionLayout, "binding.videoDownloadActionLayout");
                            videoDownloadActionLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    // Default-argument bridge: bit 2 of the mask makes the result flag false, otherwise null is passed on
    public static void updateDownloadViews(VideoDownloadActivity videoDownloadActivity, boolean searching, Boolean showResult, int mask) {
        // Both masks used in this class, 2 and 3, have that bit set: 3 & 2 = 2, so the flag is
        // FALSE. The showResult argument itself is never read.
        videoDownloadActivity.updateDownloadViews(searching, (mask & 2) != 0 ? Boolean.FALSE : null);
    }

    /**
     * Replaces the card's click listener; with a null uri the card is still clickable but the
     * click does nothing.
     */
    public final void bindCardClick(String uri) {
        MainBinding mainBinding = this.binding;
        if (mainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        mainBinding.videoCardItem.videoCardView.setOnClickListener(view -> {
            if (uri != null) {
                openVideoPlayer(VideoDownloadActivity.this, uri);
            }
        });
    }

    public static final void toggleLoading(VideoDownloadActivity videoDownloadActivity, boolean loading) {
        videoDownloadActivity.setLoadingState(loading);
    }

    /**
     * The infoLiveData observer calls this with showResult set to whether info is non-null.
     */
    public static final void updateDownloadViewsStatic(VideoDownloadActivity videoDownloadActivity, boolean searching, Boolean showResult) {
        videoDownloadActivity.updateDownloadViews(searching, showResult);
    }

    /**
     * Loading begins at once, before any response arrives, and saveDownload ends it through
     * loadingLiveData.
     */
    public static final void startDownload(VideoDownloadActivity videoDownloadActivity, String url) {
        videoDownloadActivity.setLoadingState(true);
        DownloadViewModel viewModel = videoDownloadActivity.getDownloadViewModel();
        // Launches the download job in the view model's coroutine scope
        viewModel.download(url);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1234 is the storage permission request code
        if (requestCode == 1234) {
            // An empty result array, as for an interrupted request, counts as denial.
            if ((!(grantResults.length == 0)) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // One queued action runs per grant, and any others stay queued.
                DownloadViewModel viewModel = getDownloadViewModel();
                if (viewModel.pendingActions != null && !viewModel.pendingActions.isEmpty()) {
                    Function0 pop = viewModel.pendingActions.pop();
                    if (pop != null) {
                        pop.invoke();
                    }
                }
            } else {
                // A denial drops every queued action, so none runs after a later grant.
                getDownloadViewModel().pendingActions.clear();
                Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns true when storage write permission is already held, so the caller can act at once.
     * Otherwise the action is queued, the system prompt opens with code 1234, and false tells the
     * caller to wait.
     */
    public static final boolean requestStoragePermission(VideoDownloadActivity videoDownloadActivity, Function0 action) {
        if (videoDownloadActivity == null) {
            throw null;
        } else if (ContextCompat.checkSelfPermission(videoDownloadActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The action runs once the permission has been granted
            videoDownloadActivity.getDownloadViewModel().pendingActions.add(action);
            String[] requested = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(videoDownloadActivity, requested, 1234);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Shows what the look-up of sharedLink found: a video of the service with its download and
     * share actions, or a saved video whose card plays the saved file. Anything else is a failed
     * look-up.
     */
    private void showVideoResult(Result<?> result) {
        // Non-success results and a success with null data both give null here, so they reach the
        // failure branch unless result itself is null.
        Object found = result instanceof Result.Success ? ((Result.Success<?>) result).data : null;
        VideoCardItemBinding card = this.binding.videoCardItem;
        if (found instanceof VideoInfo) {
            VideoInfo info = (VideoInfo) found;
            this.state = info;
            // Recording the link lets findVideoByLink recognize a repeat of it.
            this.shownLink = this.sharedLink;
            showCard(card, info.authorMeta.avatar, info.authorMeta.accountName, info.text, info.covers.defaultUrl);
            // A missing count clears the text instead of showing zero.
            card.videoLikeCount.setText(info.diggCount != null ? CountFormat.shortForm(info.diggCount.longValue()) : null);
            card.videoShareCount.setText(info.shareCount != null ? CountFormat.shortForm(info.shareCount.longValue()) : null);
            card.videoViewCount.setText(info.playCount != null ? CountFormat.shortForm(info.playCount.longValue()) : null);
            findCachedView(R.id.share_video).setOnClickListener(new ShareVideoClickListener(this, info));
            findCachedView(ResourceIds.download_video).setOnClickListener(new DownloadClickListener(this, info.videoUrlNoWaterMark));
            // Setting infoLiveData triggers its observer in onCreate, which ends the search with
            // the card and the action layout visible.
            getDownloadViewModel().infoLiveData.setValue(info);
        } else if (found instanceof LocalVideo) {
            // A saved video has no counts and no download or share actions. The action layout
            // stays as the search left it, hidden, while a card click plays the saved file.
            LocalVideo saved = (LocalVideo) found;
            this.shownLink = this.sharedLink;
            showCard(card, saved.avatar, saved.userName, saved.description, saved.videoCover);
            card.videoLikeCount.setText(null);
            card.videoShareCount.setText(null);
            card.videoViewCount.setText(null);
            bindCardClick(saved.filePath);
            updateDownloadViews(false, false);
            // updateDownloadViews(false, false) does not touch the card, so it is made visible
            // here.
            card.videoCardView.setVisibility(View.VISIBLE);
        } else if (result != null) {
            // A null result reaches none of these branches and changes nothing.
            Toast.makeText(this, R.string.video_fetch_fail, Toast.LENGTH_SHORT).show();
            updateDownloadViews(false, false);
        }
    }

    /**
     * The text is set at once, while Glide loads both images into the card's image views.
     */
    private void showCard(VideoCardItemBinding card, String avatar, String name, String text, String image) {
        Glide.with(this).load(avatar).into(card.videoAuthorAvatar);
        card.videoAuthorName.setText(name);
        card.videoDescription.setText(text);
        Glide.with(this).load(image).into(card.videoImage);
    }

    /**
     * Writes a downloaded body to the app's downloads folder, which the FileProvider serves, and
     * hands its path on; then the loading state ends. A failed download only shows a message.
     */
    private void saveDownload(Result<ResponseBody> result) {
        String path = null;
        if (result instanceof Result.Success && ((Result.Success<ResponseBody>) result).data != null) {
            // Each file is named from the current time in milliseconds, as in video<millis>.mp4,
            // under downloads in the app's internal files folder.
            File folder = new File(getFilesDir(), "downloads");
            File file = new File(folder, "video" + System.currentTimeMillis() + ".mp4");
            // The folder must exist before FileOutputStream opens the file, or opening fails with
            // an IOException.
            folder.mkdirs();
            try (InputStream in = ((Result.Success<ResponseBody>) result).data.byteStream();
                 OutputStream out = new FileOutputStream(file)) {
                // Copies in 8192-byte chunks until read returns -1, writing only the count read
                // each time.
                byte[] buffer = new byte[8192];
                for (int length = in.read(buffer); length != -1; length = in.read(buffer)) {
                    out.write(buffer, 0, length);
                }
                // Set only after the whole body is copied, so a failure partway through leaves
                // path null and shows the failure toast.
                path = file.getAbsolutePath();
            } catch (IOException e) {
                Log.i("VideoDownloadActivity", e.toString());
            }
        }
        if (path != null) {
            // Posting the path notifies the DownloadedPathObserver registered in onCreate.
            getDownloadViewModel().getDownloadedPath().setValue(path);
        } else if (result != null) {
            Toast.makeText(this, R.string.download_fail, Toast.LENGTH_SHORT).show();
        }
        // Runs for success, failure and a null result alike, so the loading state always ends.
        getDownloadViewModel().loadingLiveData.setValue(false);
    }

    /**
     * Each view is looked up once and then reused; a lookup that returns null is stored as null
     * and is searched again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View foundView = findViewById(id);
        viewCache.put(id, foundView);
        return foundView;
    }
}
