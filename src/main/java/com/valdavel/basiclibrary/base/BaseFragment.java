/*
 * Base class for the app's fragments. Each lifecycle callback is passed on to a FragmentLifecycle
 * dispatcher, and page analytics are reported on resume and pause. onCreateView, onHiddenChanged,
 * onResume and setUserVisibleHint are run through the Sensors Data FragmentAspectj advice, using
 * join points built once in the static initializer. Subclasses supply the layout, initViews,
 * loadData and shouldTrack. The inflated root view is kept in a field, so a later view re-creation
 * reuses it without repeating initViews and loadData. The hosting activity must be a BaseActivity
 * and the Application an AppEnvironment.
 */
package com.valdavel.basiclibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valdavel.analysis.AnalyticsReporter;
import com.valdavel.basiclibrary.base.lifecycle.FragmentLifecycle;
import com.valdavel.basiclibrary.base.lifecycle.impl.EmptyFragmentLifecycle;
import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.http.v2.ApiUrls;
import com.valdavel.basiclibrary.svprogresshud.SVProgressHUD;
import com.valdavel.basiclibrary.utils.ImageLoader;
import com.valdavel.basiclibrary.utils.LogUtils;
import com.valdavel.basiclibrary.utils.NumberUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public abstract class BaseFragment extends Fragment implements PageHost {
    /**
     * Holds subscriptions registered through addDisposable. clear() in onDestroyView disposes them
     * all but leaves the container usable for the next view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Bundle key for the hidden flag, written in onSaveInstanceState and read back in onCreate.
     */
    private static final String saveStateKey = "STATE_SAVE_IS_HIDDEN";
    /**
     * Read only by the visibility logic: while false, a page seen at least once is reported
     * visible through onUserVisibleChanged(true).
     */
    public boolean prepared;
    /**
     * Becomes true on a visible user hint and stays true until a prepared page reports itself
     * invisible, so a hint that arrives before the view exists is kept for onCreateViewInternal.
     */
    private boolean visibleOnce;
    protected Context context;
    protected SVProgressHUD progressHud;
    /**
     * Inflated once and kept across onDestroyView, which is why onCreateViewInternal detaches it
     * from any previous parent before returning it.
     */
    protected View rootView;
    protected RequestManager glide;
    private String pagetag;
    /**
     * Supplies the subclass's shouldTrack and ApiUrls' online check as the reporter's two
     * switches; onResume and onPause feed it page events.
     */
    private AnalyticsReporter pageTracker = new AnalyticsReporter() {
        @Override
        protected boolean isTrackEnabled() {
            return BaseFragment.this.shouldTrack();
        }

        @Override
        protected boolean isOnlineEnvironment() {
            return ApiUrls.isOnlineEnvironment();
        }
    };
    /**
     * Created on first use by getLifecycleDispatcher and not read directly elsewhere.
     */
    private FragmentLifecycle lifecycleDispatcher;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getLifecycleDispatcher().onFragmentAttached(this, context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycleDispatcher().onFragmentCreated(this, savedInstanceState);
        // The host activity must be a BaseActivity, or these casts throw ClassCastException. The
        // HUD and Glide manager are taken from it and are only filled while still null.
        context=getActivity();
        if (progressHud == null) {
            progressHud = ((BaseActivity) context).getSVProgressHUD();
        }
        if (glide == null) {
            glide = ((BaseActivity) getActivity()).getGlide();
        }
        initUtils();
        LogUtils.error("baseFragment" + "enterFragment=" + getClass().getSimpleName());
        // Runs only after a restore. It reapplies the hidden flag saved in onSaveInstanceState, so
        // a fragment that was hidden comes back hidden instead of shown.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(saveStateKey);
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Hands the real body to the aspect's around advice. The closure carries this, the
            // three arguments and a join point, and the advice runs it, which calls
            // onCreateViewInternal. Anything the advice throws is rethrown unchanged by
            // sneakyThrow.
            return (View) FragmentAspectj.aspectOf().fragmentOnCreateViewMethod(new OnCreateViewClosure(new Object[]{this, inflater, container, savedInstanceState, Factory.makeJP(onCreateViewJoinPoint, this, this, new Object[]{inflater, container, savedInstanceState})}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Body of onCreateView, run by the Sensors Data aspect through OnCreateViewClosure.
    static final View onCreateViewInternal(BaseFragment baseFragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, JoinPoint jp) {
        baseFragment.getLifecycleDispatcher().onFragmentCreateView(baseFragment, inflater, container, savedInstanceState);
        try {
            // The view is being re-created after onDestroyView, so the kept root is reused. It is
            // detached from its old container first, because Android refuses to add a view that
            // still has a parent.
            if (baseFragment.rootView != null) {
                ViewGroup viewGroup = (ViewGroup) baseFragment.rootView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(baseFragment.rootView);
                }
            } else {
                // First creation: inflate, bind ButterKnife fields, then run initViews and
                // loadData. This branch is taken only while rootView is null, so normally once per
                // fragment instance.
                baseFragment.rootView = inflater.inflate(baseFragment.getLayoutId(), null);
                ButterKnife.bind(baseFragment, baseFragment.rootView);
                ViewGroup viewGroup = (ViewGroup) baseFragment.rootView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(baseFragment.rootView);
                }
                // A visible hint that came before the view existed is reported here, now that the
                // view is available.
                if (baseFragment.visibleOnce && !baseFragment.prepared) {
                    baseFragment.onUserVisibleChanged(true);
                }
                baseFragment.initViews(savedInstanceState);
                baseFragment.loadData();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        LogUtils.infoNullSafe("onCreateView");
        return baseFragment.rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getLifecycleDispatcher().onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getLifecycleDispatcher().onFragmentActivityCreated(this, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        getLifecycleDispatcher().onFragmentPreAttached(this);
    }

    /**
     * Called from each onCreate to reset the ImageLoader failure count; subclasses can override it
     * to set up more helpers.
     */
    protected void initUtils() {
        ImageLoader.getInstance().resetFailureCount();
    }

    /**
     * Hook for visibility changes driven by setUserVisibleHint; empty by default.
     */
    protected void onUserVisibleChanged(boolean isVisibleNow) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        try {
            // Becoming visible (hidden false) records a screen view with Sensors Data. The
            // aspect's onHiddenChangedMethod runs in finally, so it is called even if tracking
            // throws.
            JoinPoint joinPoint = Factory.makeJP(onHiddenChangedJoinPoint, this, this, Conversions.booleanObject(hidden));
            boolean isVisibleNow = !hidden;
            try {
                if (isVisibleNow) {
                    SensorsDataAPI.sharedInstance().trackViewScreen(this);
                }
            } finally {
                FragmentAspectj.aspectOf().onHiddenChangedMethod(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Called after the root view is first inflated and bound, with the bundle passed to
     * onCreateView.
     */
    protected abstract void initViews(Bundle savedInstanceState);


    /**
     * Layout resource inflated into rootView.
     */
    protected abstract int getLayoutId();

    /**
     * Called right after initViews on first inflation.
     */
    protected abstract void loadData();

    /**
     * Read by pageTracker to decide whether resume and pause are tracked.
     */
    protected abstract boolean shouldTrack();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getLifecycleDispatcher().onFragmentStopped(this);
        // Cancels network requests tagged with this class's simple name, then disposes the
        // subscriptions.
        ApiEndpoints.getApiService().cancelRequests(getClass().getSimpleName());
        clearDisposables();
    }

    @Override
    public void onResume() {
        try {
            // Same pattern as onHiddenChanged. super, the dispatcher and page resume tracking run
            // first, and the aspect's onResumeMethod runs in finally.
            JoinPoint joinPoint = Factory.makeJP(onResumeJoinPoint, this, this);
            try {
                super.onResume();
                getLifecycleDispatcher().onFragmentStarted(this);
                pageTracker.onPageResume(getActivity(), NumberUtils.getPageId(this));
            } finally {
                FragmentAspectj.aspectOf().onResumeMethod(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getLifecycleDispatcher().onFragmentResumed(this);
        // Pairs with onPageResume in onResume, using the same page id from NumberUtils.
        pageTracker.onPagePause(getActivity(), NumberUtils.getPageId(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        getLifecycleDispatcher().onFragmentPaused(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getLifecycleDispatcher().onFragmentViewDestroyed(this);
    }

    @Override
    public void onDetach() {
        getLifecycleDispatcher().onFragmentViewDestroyed(this);
        ApiEndpoints.getApiService().cancelRequests(getClass().getSimpleName());
        LogUtils.errorChunked("ApiManager.getOkHttpClient().cancel class name=", getClass().getSimpleName());
        super.onDetach();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setUserVisibleHintJoinPoint, this, this, Conversions.booleanObject(isVisibleToUser));
            try {
                super.setUserVisibleHint(isVisibleToUser);
                // A visible hint sets visibleOnce. With no view yet, nothing else happens here,
                // and onCreateViewInternal reports it later. With a view, a page not yet prepared
                // that was ever visible gets onUserVisibleChanged(true). A prepared page that was
                // visible gets onUserVisibleChanged(false) and visibleOnce is cleared.
                if (isVisibleToUser) {
                    visibleOnce = true;
                }
                if (rootView != null) {
                    if (!prepared && visibleOnce) {
                        onUserVisibleChanged(true);
                    } else if (visibleOnce) {
                        onUserVisibleChanged(false);
                        visibleOnce = false;
                    }
                }
            } finally {
                FragmentAspectj.aspectOf().setUserVisibleHintMethod(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }

    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The hidden flag is written before super, so it sits in the same bundle that onCreate
        // receives after a restore.
        outState.putBoolean(saveStateKey, isHidden());
        super.onSaveInstanceState(outState);
        getLifecycleDispatcher().onFragmentSaveInstanceState(this, outState);
    }

    private FragmentLifecycle getLifecycleDispatcher() {
        // lifecycleDispatcher is private and assigned only here, so this creates one
        // EmptyFragmentLifecycle on the first call and reuses it afterwards.
        if (lifecycleDispatcher == null) {
            lifecycleDispatcher = new EmptyFragmentLifecycle();
        }
        return lifecycleDispatcher;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void clearDisposables() {
        // Disposes every added subscription and empties the set; later additions still work.
        disposables.clear();
    }

    @Override
    public String getPagetag() {
        return pagetag;
    }

    private static JoinPoint.StaticPart onCreateViewJoinPoint;
    private static JoinPoint.StaticPart onHiddenChangedJoinPoint;
    private static JoinPoint.StaticPart onResumeJoinPoint;
    private static JoinPoint.StaticPart setUserVisibleHintJoinPoint;
    static {
        // Builds the static join points when the class loads, before any instance callback can
        // pass them to the aspect.
        initJoinPoints();
    }
    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("BaseFragment.java", BaseFragment.class);
        // Each static part records a method's name, declaring class, parameter types and names,
        // and return type; Factory.makeJP combines it with the call's target and arguments.
        onCreateViewJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onCreateView", "com.valdavel.basiclibrary.base.BaseFragment", "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle", "inflater:container:savedInstanceState", "", "android.view.View"), 91);
        onHiddenChangedJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onHiddenChanged", "com.valdavel.basiclibrary.base.BaseFragment", "boolean", "hidden", "", "void"), 152);
        onResumeJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onResume", "com.valdavel.basiclibrary.base.BaseFragment", "", "", "", "void"), 173);
        setUserVisibleHintJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "setUserVisibleHint", "com.valdavel.basiclibrary.base.BaseFragment", "boolean", "isVisibleToUser", "", "void"), 216);
    }
    @Override
    public AppEnvironment application() {
        // Casts the Application to AppEnvironment, so the app class must implement it.
        // getActivity() must be non-null, which holds only while the fragment is attached.
        return (AppEnvironment) getActivity().getApplication();
    }

    // Rethrows whatever the aspect advice throws without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Declared to return RuntimeException so call sites can write throw sneakyThrow(t) for the
        // compiler. It never returns, and the cast to T is erased, so the original throwable
        // propagates.
        throw (T) throwable;
    }
}
