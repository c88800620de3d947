/*
 * Subclasses Task through its no-argument constructor, adding and overriding no members.
 */
package zalnera.kotlin.common.starttask

import com.dorvinia.cylavik.common.base.task.Task

class OfflinePackageTask: Task() {
}
