package com.vivo.ad.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import vivo.game.R;
import vivo.income.RJNativeAds;

@RunWith(RobolectricTestRunner.class)
public class NativeAdsTest {
    /**
     * ONE and THREE differ in image count, which with width and adsCtr picks the layout.
     */
    private static final List<String> ONE = Collections.singletonList("file:///ads/large.png");
    private static final List<String> THREE = Arrays.asList("file:///ads/0.png", "file:///ads/1.png", "file:///ads/2.png");

    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private RJNativeAds ads;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ads = new RJNativeAds(activity, "native_pos", new IAdListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdFailed(VivoAdError reason) { events.add("failed " + reason.getCode()); }
            public void onAdReady() { events.add("ready"); }
            public void onAdClick() { events.add("click"); }
            public void onAdClosed() { events.add("closed"); }
        });
    }

    private static NativeResponse ad(List<String> images, int width, int adType, int appStatus,
                                     String markUrl, String markText, String tag) {
        // The second size value is fixed at 100; only the width varies between tests.
        return new NativeResponse("标题", "描述", "file:///ads/icon.png", images, new int[] {width, 100},
                adType, appStatus, markUrl, markText, tag);
    }

    /** Loads and shows the ad in the given style, then closes the overlay; returns the overlay. */
    private View show(NativeResponse response, int adsCtr) {
        ads.setAdsCtr(adsCtr);
        ads.onADLoaded(Collections.singletonList(response));
        ads.show();
        View root = activity.getWindow().getDecorView().findViewById(R.id.vivo_mili_insert_root);
        root.findViewById(R.id.vivo_mili_insert_close).performClick();
        assertNull(activity.getWindow().getDecorView().findViewById(R.id.vivo_mili_insert_root));
        // events must be cleared between two show calls in one test, because this compares the
        // full list.
        assertEquals(Arrays.asList("ready", "show", "closed"), events);
        return root;
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void loadReachesTheAdServerAndAnEmptyListFailsWith505() {
        // Under Robolectric, load reports 404; an empty result list then reports 505 and leaves no
        // ad ready.
        ads.load();
        ads.onADLoaded(new ArrayList<NativeResponse>());
        assertEquals(Arrays.asList("failed 404", "failed 505"), events);
        assertFalse(ads.isAdReady());
    }

    @Test
    public void normalStyleShowsTheLargeImageWithAppInfo() {
        // adsCtr 0 and a single image 241 wide give the large image and the app row. With no mark,
        // the default mark text is "广告".
        View root = show(ad(ONE, 241, 2, 0, null, null, null), 0);
        assertTrue(shown(root, R.id.rl_large_img));
        assertFalse(shown(root, R.id.ll_tiny_img));
        assertTrue(shown(root, R.id.ll_app_info));
        assertEquals("标题", text(root, R.id.tv_app_title));
        assertEquals("点击安装", text(root, R.id.btn_install));
        assertEquals("广告", text(root, R.id.tv_ad_mark_text));
    }

    @Test
    public void imageCountAndSizePickTheLayout() {
        // With adsCtr 1, a single image 240 wide gets the tiny layout without the app row.
        View tiny = show(ad(ONE, 240, 2, 0, null, null, null), 1);
        assertTrue(shown(tiny, R.id.ll_tiny_img));
        assertFalse(shown(tiny, R.id.rl_large_img));
        assertFalse(shown(tiny, R.id.ll_app_info));
        events.clear();
        // No images falls back to the description-only layout.
        View none = show(ad(new ArrayList<String>(), 0, 2, 0, null, null, null), 1);
        assertTrue(shown(none, R.id.ll_no_img));
        assertEquals("描述", text(none, R.id.tv_no_desc));
        assertFalse(shown(none, R.id.ll_app_info));
        events.clear();
        // Three images choose the multi-image layout whatever the width.
        View multi = show(ad(THREE, 100, 2, 0, null, null, null), 1);
        assertTrue(shown(multi, R.id.ll_multi_image));
        assertTrue(shown(multi, R.id.ll_app_info));
    }

    @Test
    public void adTypeAndAppStatusSetTheAppInfoRow() {
        // adType 1 hides the app row.
        assertFalse(shown(show(ad(ONE, 300, 1, 0, null, null, null), 0), R.id.ll_app_info));
        events.clear();
        // adType 8 keeps the app row but hides the install button.
        View download = show(ad(ONE, 300, 8, 0, null, null, null), 0);
        assertTrue(shown(download, R.id.ll_app_info));
        assertFalse(shown(download, R.id.btn_install));
        events.clear();
        // appStatus sets the button text: 0 "点击安装", 1 "点击打开", 5 "查看详情".
        assertEquals("点击打开", text(show(ad(ONE, 300, 2, 1, null, null, null), 0), R.id.btn_install));
        events.clear();
        assertEquals("查看详情", text(show(ad(ONE, 300, 2, 5, null, null, null), 0), R.id.btn_install));
    }

    @Test
    public void adMarkImageComesFirstThenMarkTextThenTag() {
        // A non-empty mark URL wins and hides the mark text.
        View logo = show(ad(ONE, 300, 2, 0, "file:///ads/mark.png", "标记", "标签"), 0);
        assertTrue(shown(logo, R.id.iv_ad_mark_logo));
        assertFalse(shown(logo, R.id.tv_ad_mark_text));
        events.clear();
        // An empty mark URL counts as absent, so the mark text is used.
        assertEquals("标记", text(show(ad(ONE, 300, 2, 0, "", "标记", "标签"), 0), R.id.tv_ad_mark_text));
        events.clear();
        // With neither URL nor text, the tag is shown.
        assertEquals("标签", text(show(ad(ONE, 300, 2, 0, null, null, "标签"), 0), R.id.tv_ad_mark_text));
    }

    @Test
    public void otherAdsCtrUsesTheInsertStyle() {
        // adsCtr 2 uses the insert style: description in the insert field, images as multi rather
        // than large.
        View root = show(ad(THREE, 300, 2, 1, null, null, null), 2);
        assertEquals("描述", text(root, R.id.vivo_mili_insert_desc));
        assertTrue(shown(root, R.id.ll_multi_image));
        assertFalse(shown(root, R.id.iv_large_image));
        assertEquals("点击打开", text(root, R.id.btn_install));
        events.clear();
        // The insert description is still shown with no images.
        assertEquals("描述", text(show(ad(new ArrayList<String>(), 0, 2, 1, null, null, null), 2), R.id.vivo_mili_insert_desc));
    }

    @Test
    public void showOnlyOncePerLoadAndClicksAreReported() {
        NativeResponse response = ad(ONE, 300, 2, 0, null, null, null);
        ads.onADLoaded(Collections.singletonList(response));
        // A loaded ad is ready before show and no longer ready after it.
        assertTrue(ads.isAdReady());
        ads.show();
        // onClick adds "click" between show and closed.
        ads.onClick(response);
        activity.getWindow().getDecorView().findViewById(R.id.vivo_mili_insert_close).performClick();
        // A second show after closing adds no events: one show per load.
        ads.show();
        assertFalse(ads.isAdReady());
        assertEquals(Arrays.asList("ready", "show", "click", "closed"), events);
    }
}
