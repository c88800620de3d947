/*
 * An event whose constructor flag is copied into the private hasChange at construction.
 */
package zalnera.kotlin.common.events

class PageTabDataEvent(isHasChange: Boolean) {

    private var hasChange = false

    init {
        this.hasChange = isHasChange
    }

}
