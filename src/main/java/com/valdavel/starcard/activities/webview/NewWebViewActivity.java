/*
 * Hosts one WebViewFragment in R.id.layout_root and feeds it the page parameters. The start
 * methods put the URL, the title and an optional style into the intent. On a fresh start, onCreate
 * copies those extras into the fragment's arguments; after recreation it picks up the fragment the
 * framework restored. Back presses and key events go to whichever fragment the webViewFragment
 * field holds.
 */
package com.valdavel.starcard.activities.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.starcard.R;

@Route(path = "/app/com/valdavel/dit/activities/webview/newWebview")
public class NewWebViewActivity extends BaseActivity {

    static final String KEY_URL = "url";
    static final String KEY_STYLE = "style";
    static final String KEY_TITLE = "title";
    static final String KEY_CLEAR_CACHE = "clear_cache";
    static final String KEY_POST_DATA = "post_data";
    /**
     * Created eagerly so the back and key handlers always have a target; onCreate swaps in the
     * restored instance after recreation.
     */
    private WebViewFragment webViewFragment = new WebViewFragment();

    static final int KEY_STYLE_NORMAL = 1;
    static final int STYLE_TRANSPARENT = 2;
    static final int STYLE_FULLSCREEN = 3;

    /**
     * -1 matches no style constant, so onCreateView leaves the status bar setting alone unless a
     * value of 3 is injected.
     */
    @Autowired(name = "style")
    int style = -1;

    /**
     * No style extra is set here, so the fragment receives KEY_STYLE_NORMAL (1); a null or empty
     * title is left out of the intent.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, NewWebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(KEY_TITLE, title);
        }

        context.startActivity(intent);
    }

    public static void startWithStyle(Context context, String url, String title, int style) {
        Intent intent = new Intent(context, NewWebViewActivity.class);
        intent.putExtra(KEY_STYLE, style);
        intent.putExtra(KEY_URL, url);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(KEY_TITLE, title);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_webview);

        SensorsDataAPI.sharedInstance().ignoreAutoTrackActivity(getClass());

        // On recreation the fragment manager has already restored the fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            String url = getIntent().getStringExtra(KEY_URL);
            if (!TextUtils.isEmpty(url)) {
                bundle.putString(KEY_URL, url);
            }
            bundle.putInt(KEY_STYLE, getIntent().getIntExtra(KEY_STYLE, KEY_STYLE_NORMAL));

            String title = getIntent().getStringExtra(KEY_TITLE);
            if (!TextUtils.isEmpty(title)) {
                bundle.putString(KEY_TITLE, title);
            }
            // Neither start method sets "hideTitle", "way" or "param", so they keep their false, 0
            // or absent defaults unless a caller builds the intent itself.
            bundle.putBoolean("hideTitle", getIntent().getBooleanExtra("hideTitle", false));
            bundle.putInt("way", getIntent().getIntExtra("way", 0));
            bundle.putBoolean(KEY_CLEAR_CACHE, getIntent().getBooleanExtra(KEY_CLEAR_CACHE, false));

            String data = getIntent().getStringExtra(KEY_POST_DATA);
            if (!TextUtils.isEmpty(data)) {
                bundle.putString(KEY_POST_DATA, data);
            }

            String page = getIntent().getStringExtra("param");
            if (!TextUtils.isEmpty(page)) {
                bundle.putString("param", page);
            }

            webViewFragment.setArguments(bundle);
            // commitAllowingStateLoss lets the add go ahead even after state was saved, at the
            // risk of the add being lost on a later restore.
            getSupportFragmentManager().beginTransaction().add(R.id.layout_root, webViewFragment).commitAllowingStateLoss();
        } else {
            Object restored = getSupportFragmentManager().findFragmentById(R.id.layout_root);
            if (restored instanceof WebViewFragment) {
                webViewFragment = (WebViewFragment) restored;
            }
        }
    }

    @Override
    protected boolean initData() {
        return false;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected boolean isCountFragment() {
        return true;
    }

    @Override
    protected void onCreateView() {
        // Style 3 (STYLE_FULLSCREEN) clears the inherited isSetStatusBar flag.
        if (style == STYLE_FULLSCREEN) isSetStatusBar = false;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so closing the activity is left to closePage.
        webViewFragment.closePage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Default key handling runs only when the fragment returns false.
        return webViewFragment.handleBackKey(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
