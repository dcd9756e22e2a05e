/*
 * Hosts a mini-app runtime inside Android fragments, with the runtime's lifecycle driven by a
 * helper object that each fragment owns. The base class adds Activity-style hooks for user-leave,
 * user interaction and key presses, which the two subclasses pass on to their helper.
 * EmbedFragment inflates a layout and, 100 ms later, builds an EmbedViewHelper whose app and page
 * contexts place rendered views and child fragments inside that layout, then renders a fixed app
 * id. Main builds an ActivityHelper in onCreate from the fragment's arguments, using
 * JupiterAppContext. Every lifecycle and input method forwards to the helper only when it exists,
 * so calls that come before it is built are dropped.
 */
package com.ali.zw.jupiter.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ali.zw.jupiter.R;
import com.alibaba.ariver.app.activity.ActivityHelper;
import com.alibaba.ariver.app.activity.DefaultFragmentManager;
import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.ViewSpecProvider;
import com.alibaba.ariver.app.api.ui.fragment.IFragmentManager;
import com.alibaba.ariver.app.api.ui.loading.SplashView;
import com.alibaba.ariver.app.ui.DefaultViewSpecProvider;
import com.alibaba.ariver.app.view.EmbedAppContext;
import com.alibaba.ariver.app.view.EmbedPageContext;
import com.alibaba.ariver.app.view.EmbedViewHelper;
import com.alibaba.ariver.resource.api.prepare.PrepareCallback;
import com.alibaba.ariver.resource.api.prepare.PrepareContext;
import com.alibaba.ariver.resource.api.prepare.PrepareController;

/**
 * Base type that gives fragments the extra input and navigation hooks an Activity has; by default
 * they do nothing.
 */
public class JupiterBaseFragment extends Fragment {
    /**
     * Fragment has no callbacks of these names, so these hooks run only when other code calls them
     * directly.
     */
    protected void onUserLeaveHint() {
    }

    public void onUserInteraction() {
    }

    /**
     * Returning false reports the key as not consumed, so the caller goes on with its default
     * handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Renders one mini-app inside this fragment's own layout instead of taking over the activity.
     */
    public static class EmbedFragment extends JupiterBaseFragment {

        private static final String TAG = "NebulaActivity";

        /**
         * Stays null until the delayed runnable in onCreateView runs; every lifecycle forward
         * below checks for null because of this.
         */
        protected EmbedViewHelper mViewHelper;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.layout_nebulax_main,container,false);
            final View rootView = view;
            // The helper is built 100 ms later through the root view's message queue, not at once,
            // so any lifecycle call that arrives in that gap is skipped by the null checks.
            view.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mViewHelper = new EmbedViewHelper(EmbedFragment.this.getActivity()) {
                        @Override
                        protected EmbedAppContext createAppContext(App app, FragmentActivity activity) {
                            // The context is built with the fragment's activity rather than the
                            // activity argument passed in.
                            EmbedAppContext embedAppContext = new EmbedAppContext(app, EmbedFragment.this.getActivity()) {
                                @Override
                                public void createTabBar(Page page) {
                                }
                                @Override
                                protected IFragmentManager createFragmentManager() {
                                    // Child fragments opened by the runtime go into
                                    // full_container, with this fragment as their owner.
                                    return new DefaultFragmentManager(getApp(), R.id.full_container, EmbedFragment.this);
                                }

                                @Override
                                public ViewSpecProvider getViewSpecProvider() {
                                    return new DefaultViewSpecProvider(this.getActivity());
                                }

                                @Override
                                public SplashView getSplashView() {
                                    // Returning null means no splash view is shown while the app
                                    // loads.
                                    return null;
                                }

                                @Override
                                protected EmbedPageContext createPageContext() {
                                    return new EmbedPageContext(this.getActivity()) {
                                        @Override
                                        public void addRenderView(View view) {
                                            // rootView is the captured inflated layout, so the
                                            // lookup finds content_id in this fragment's view, not
                                            // elsewhere in the activity; each render view fills
                                            // that container.
                                            ViewGroup viewGroup = (ViewGroup)rootView.findViewById(R.id.content_id);
                                            viewGroup.addView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                                        }
                                        @Override
                                        public ViewGroup getContentView() {
                                            // getContentView returns null while getView below
                                            // returns the content_id container.
                                            return null;
                                        }
                                        @Override
                                        public ViewGroup getView() {
                                            ViewGroup viewGroup = (ViewGroup)rootView.findViewById(R.id.content_id);
                                            return viewGroup;
                                        }
                                        @Override
                                        public void attachPage(Page page) {

                                        }
                                    };
                                }
                            };
                            return embedAppContext;
                        }

                        @Override
                        protected PrepareController createPrepareController(PrepareContext prepareContext, PrepareCallback prepareCallback) {
                            // Preparation runs through MainPrepareController, so preparation
                            // errors are handled by its moveToError.
                            return new MainPrepareController(prepareContext, prepareCallback);
                        }
                    };
                    Bundle bundle = new Bundle();
                    // Renders the fixed app id with an empty start-params bundle.
                    mViewHelper.renderView("3000000000001505", bundle, null);
                }
            },100);
            return view;
        }

        @Override
        public void onDestroy() {
            // The helper is torn down before super.onDestroy, while the fragment is still in a
            // valid state.
            if (mViewHelper != null) {
                mViewHelper.onDestroy();
            }
            super.onDestroy();
        }

        @Override
        public void onStop() {
            // Stop and pause are forwarded after the framework's own handling.
            super.onStop();
            if (null != mViewHelper) {
                mViewHelper.onStop();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (mViewHelper !=null) {
                mViewHelper.onPause();
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (mViewHelper !=null) {
                mViewHelper.onResume();
            }
        }

        @Override
        protected void onUserLeaveHint() {
            if (null != mViewHelper) {
                mViewHelper.onUserLeaveHint();
            }
        }

        @Override
        public void onUserInteraction() {
            if (mViewHelper != null) {
                mViewHelper.onUserInteraction();
            }
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Reports the key as not consumed when the helper has not been built yet.
            return mViewHelper != null && mViewHelper.onKeyDown(keyCode, event);
        }
    }

    /**
     * Runs the mini-app through an ActivityHelper, taking its start parameters from the fragment's
     * arguments.
     */
    public static class Main extends JupiterBaseFragment {

      private static final String TAG = "NebulaFragmentBase";

       protected ActivityHelper mActivityHelper;

          @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
               // The helper is created in onCreate, before any view exists, so it is normally
               // ready by the time the other lifecycle methods run.
               mActivityHelper = new ActivityHelper(Main.this.getActivity()) {
                      @Override
                     protected AppContext createAppContext(App app, FragmentActivity activity) {

                           // Passes the helper's own getApp() to JupiterAppContext rather than the
                           // app argument.
                           return new JupiterAppContext(getApp(), activity);
                        }
                  };

          // The fragment arguments are copied into a fresh Intent because setupParams takes an
          // Intent; params are set up before onCreate is forwarded.
          Intent mIntent = new Intent();
          mIntent.putExtras(getArguments());
          mActivityHelper.setupParams(mIntent);
          mActivityHelper.onCreate();
         }

       @Override
         public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
              // Only inflates the layout; no helper view is attached to it here.
              return inflater.inflate(R.layout.layout_nebulax_main,container,false);
          }

         @Override
         public void onDestroy() {
              if(mActivityHelper != null){
                 mActivityHelper.onDestroy();
              }
            super.onDestroy();
        }

         @Override
         public void onStop() {
              super.onStop();
              if(mActivityHelper != null){
                  mActivityHelper.onStop();
              }
         }

      @Override
        public void onPause() {
           super.onPause();
           if(mActivityHelper !=null){
                mActivityHelper.onPause();
            }
        }

        @Override
        public void onResume() {
            super.onResume();
           if(mActivityHelper !=null){
                 mActivityHelper.onResume();
           }
       }

        @Override
        protected void onUserLeaveHint() {
            if (null != mActivityHelper) {
                mActivityHelper.onUserLeaveHint();
            }
        }

        @Override
        public void onUserInteraction() {
            if (mActivityHelper != null) {
                mActivityHelper.onUserInteraction();
            }
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            return mActivityHelper != null && mActivityHelper.onKeyDown(keyCode, event);
        }
    }
}
