/*
 * Shows a pre-login guide screen: a pager of four images that advances every three seconds and
 * wraps from the last page to the first, with a row of dots marking the current page. initView
 * finds the views, builds pages and dots through initPages, registers the push services, attaches
 * the adapter and adds listeners. startAutoScroll drives paging through one shared Runnable on
 * HandlerUtils. That Runnable is rescheduled on resume and on touch release, and removed on other
 * touch events and in onStop. A click either opens LoginActivity and finishes this screen, or
 * reports an event and opens a web page.
 */
package com.valdavel.blsupport.login;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.igexin.sdk.PushManager;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.http.v2.ApiUrls;
import com.valdavel.basiclibrary.service.PushIntentService;
import com.valdavel.basiclibrary.service.PushReceiverService;
import com.valdavel.basiclibrary.utils.DisplayUtils;
import com.valdavel.basiclibrary.utils.EventReporter;
import com.valdavel.basiclibrary.utils.HandlerUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.blsupport.R;
import com.valdavel.componentservice.routerproxy.routes.AppRouteProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(path = "/support/com/valdavel/blsupport/ui/beforeLogin")
public class BeforLoginActivity extends BaseActivity implements View.OnClickListener {


    @Override
    protected boolean initData() {
        return false;
    }

    @Override
    protected boolean isCountFragment() {
        return false;
    }


    ViewPager pager;

    TextView loginButton, understandButton;
    private LinearLayout indicatorLayout;
    private View[] indicators = new View[4];

    private ArrayList<String> urls;

    private Runnable autoScrollTask;
    private List<View> pageViews = new ArrayList<>();

    /**
     * The Runnable is created once and reused, and removeCallbacks runs before each post, so at
     * most one tick is pending; calls from both onResume and touch release therefore never double
     * the speed. While autoPlay holds, each tick reposts itself.
     */
    private void startAutoScroll() {
        if (autoScrollTask == null) {
            autoScrollTask = new Runnable() {
                @Override
                public void run() {
                    if (autoPlay && pager != null) {
                        int i = pager.getCurrentItem();
                        // With four images, item 3 wraps to 0 and any other item moves to i + 1;
                        // the bound comes from imageResIds, whose length equals the number of
                        // pages built.
                        if (i == imageResIds.length - 1) {
                            i = 0;
                        } else {
                            i++;
                        }
                        pager.setCurrentItem(i);
                        HandlerUtils.postDelayed(autoScrollTask, 3000);
                    }
                }
            };
        }
        HandlerUtils.removeCallbacks(autoScrollTask);
        HandlerUtils.postDelayed(autoScrollTask, 3000);
    }


    /**
     * Serves the views prebuilt in pageViews instead of inflating them. instantiateItem returns
     * the view itself as the page key, so isViewFromObject compares by identity, and destroyItem
     * detaches the same view so it can be added again later.
     */
    private class GuidePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup parent, int position) {
            parent.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup parent, int position, Object object) {
            parent.removeView(pageViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * The fixed length of four sets the loop bound in initPages and must match the indicators
     * array.
     */
    private int[] imageResIds = new int[4];

    /**
     * Checked on every tick; when false, the Runnable stops reposting itself.
     */
    private boolean autoPlay = true;

    @Override
    protected void initView() {
        indicatorLayout = findViewById(R.id.layout_incdiator);
        pager = findViewById(R.id.vp_pager);
        loginButton = findViewById(R.id.tv_login);
        understandButton = findViewById(R.id.tv_understand);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_understand).setOnClickListener(this);
        // The first tick runs 3000 ms later, after initPages below has filled pageViews.
        startAutoScroll();
        // Must run before setAdapter and before indicators[0] is used, since it fills both
        // pageViews and indicators.
        initPages();

        PushManager.getInstance().initialize(this.getApplicationContext(), PushReceiverService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), PushIntentService.class);
        GuidePagerAdapter adapter = new GuidePagerAdapter();
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Clears every dot, then selects the dot at position; the length check skips
                // positions past the dot array.
                for (View indicator : indicators) {
                    indicator.setSelected(false);
                }
                if (indicators.length > position) {
                    indicators[position].setSelected(true);
                }

            }
        });
        // Item 0 is already current, so this call reports no page selection; the first dot is
        // therefore selected directly below.
        pager.setCurrentItem(0);
        indicators[0].setSelected(true);
        pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A release reschedules a fresh three-second delay; other actions cancel the
                // pending tick so the pager does not jump during a drag. Returning false lets
                // ViewPager still handle the swipe.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    startAutoScroll();
                } else {
                    HandlerUtils.removeCallbacks(autoScrollTask);
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the cycle when the screen returns; onStop removes it again.
        startAutoScroll();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the tick while the screen is not visible, so a hidden pager is not paged.
        HandlerUtils.removeCallbacks(autoScrollTask);
    }


    @Override
    protected void onCreateView() {
        setContentView(R.layout.blsupport_activity_befor_login);
    }

    // Builds the pager pages and the indicator dots
    private void initPages() {
        String h5Base;
        // The base chosen by environment prefixes every entry stored in urls.
        if (ApiUrls.isOnlineEnvironment()) {
            h5Base = "https://portal.example/m/mj-";
        } else {
            h5Base = "http://testweb.portal.example/m/mj-";
        }
        urls = new ArrayList<>();
        urls.add(h5Base + "zhenxuan.html");
        urls.add(h5Base + "travel.html");
        urls.add(h5Base + "out.html");
        urls.add(h5Base + "friends.html");
        urls.add(h5Base + "disney.html");
        urls.add(h5Base + "guanjia.html");
        imageResIds[0] = R.drawable.blsupport_splash1;
        imageResIds[1] = R.drawable.blsupport_splash2;
        imageResIds[2] = R.drawable.blsupport_splash3;
        imageResIds[3] = R.drawable.blsupport_splash4;

        ImageView imageView;

        View parentView;
        // Each pass inflates one page, with its image loaded through Glide, and one indicator dot.
        // Every dot except the last gets an 8 dp right margin, so four dots have three gaps.
        for (int i = 0; i < imageResIds.length; i++) {
            parentView = LayoutInflater.from(this).inflate(R.layout.blsupport_item_before_login, pager, false);
            imageView = parentView.findViewById(R.id.iv_img);
            Glide.with(this).load(Integer.valueOf(imageResIds[i])).asBitmap().into(imageView);
            pageViews.add(parentView);
            parentView = LayoutInflater.from(this).inflate(R.layout.blsupport_indicator, indicatorLayout, false);
            // Copies the inflated dot's parameters into LinearLayout parameters so a margin can be
            // set before adding the dot.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(parentView.getLayoutParams());
            if (i != imageResIds.length - 1) {
                params.rightMargin = DisplayUtils.dp2px(8);
            }
            indicatorLayout.addView(parentView, params);
            indicators[i] = parentView;
        }
    }


    @Override
    public void onClick(View view) {
        // Drops a click that ViewUtils.isFastClick flags, so a quick double tap does not open the
        // target twice.
        if (ViewUtils.isFastClick())
            return;
        int id = view.getId();
        if (id == R.id.tv_login) {
            Intent intent = new Intent(this, LoginActivity.class);
            // Sends "comefrom" as true to LoginActivity; finish then removes this screen from the
            // back stack, so leaving login does not return here.
            intent.putExtra("comefrom", true);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
            finish();
        } else if (id == R.id.tv_understand) {
            // Reports the "know" event with empty parameters before opening the web page.
            EventReporter.reportEvent(getClass(), "know", Collections.emptyMap());
            AppRouteProxy.openWebview("https://portal.example/m/privilege.html?from=applogin", "了解黑卡", -1);
        }

    }
}
