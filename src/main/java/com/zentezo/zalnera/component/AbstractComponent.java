/*
 * Defines the base contracts that components extend. Models and presenters each get an onDestroy
 * hook, and presenters also get onStartLogic; views carry no methods here.
 */
package com.zentezo.zalnera.component;

public interface AbstractComponent {

    interface IModel {

        void onDestroy();
    }

    /**
     * 如果该Component不需要onStartLogic、onDestroy这些逻辑的话，直接返回IPresenter.EMPTY即可
     */
    interface IPresenter {
        /**
         * Shared no-op presenter whose two hooks do nothing. A component with no start or teardown
         * logic can hand this out instead of writing its own class.
         */
        IPresenter EMPTY = new IPresenter() {
            @Override
            public void onStartLogic() {
            }

            @Override
            public void onDestroy() {
            }
        };

        void onStartLogic();

        void onDestroy();
    }

    interface IView {

    }
}
