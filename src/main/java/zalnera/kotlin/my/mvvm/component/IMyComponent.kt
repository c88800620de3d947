/*
 * Declares the menu list and red point requests the my-page view model implements.
 */
package zalnera.kotlin.my.mvvm.component

interface IMyComponent {

    interface IMyViewModel {
        fun requestMyPageMenuList(type: Int)

        //请求红点
        fun requestPageMenuRedPoint()
    }
}
