package com.zentezo.bizarch.oceandl.core.model

import com.zentezo.bizarch.oceandl.api.model.OceanDLTask

/**
 * 优先级队列
 *
 * 实现一个支持"优先级相同时先进先出（FIFO）"的大顶堆，即：
 *
 * 按 priority 从高到低排序（priority 越大，优先级越高）
 * 如果 priority 相同，则按入队顺序从早到晚排序 ✅
 *
 * 常用于调度系统（如下载队列、任务调度器），确保高优先级任务优先执行，同优先级先进先出。
 * @param idExtractor 可选的ID提取函数，用于支持按ID删除功能
 */
class OceanDLPriorityQueue<T>(
    private val idExtractor: ((T) -> String)?
) {
    companion object {
        /**
         * 下载任务队列
         *
         * 优先级数值越大，优先级越高
         * 相同优先级时，先进先出（FIFO）
         */
        fun downloadTaskQueue(): OceanDLPriorityQueue<OceanDLTask> {
            return OceanDLPriorityQueue(
                idExtractor = { task -> task.taskID }
            )
        }
    }

    private val heap = mutableListOf<PriorityHeapElement<T>>()

    // 全局递增计数器，保证同优先级时“先进先出”
    private var insertionCounter = 0

    /** 队列中元素数量 */
    val count: Int
        get() = heap.size

    /** 队列是否为空 */
    val isEmpty: Boolean
        get() = heap.isEmpty()

    /**
     * 入队：插入一个新元素
     *
     * 时间复杂度：O(log n)
     *
     * @param element 要插入的元素
     * @param priority 优先级（数值越大，优先级越高）
     */
    fun enqueue(element: T, priority: Int) {
        val newElement = PriorityHeapElement(
            element,
            priority,
            insertionOrder = insertionCounter++
        )
        heap.add(newElement)

        // 自下而上调整（上浮），恢复堆性质
        heapifyUp(heap.size - 1)
    }

    /**
     * 出队：移除并返回优先级最高的元素
     *
     * 时间复杂度：O(log n)
     *
     * @return 返回优先级最高的元素，如果队列为空则返回 null
     */
    fun dequeue(): T? {
        if (heap.isEmpty()) return null

        // 如果只有一个元素，直接移除并返回
        if (heap.size == 1) {
            return heap.removeAt(heap.size - 1).item
        }

        // 取出堆顶（优先级最高的元素）
        val first = heap[0].item

        // 用最后一个元素填充堆顶，并移除最后一个位置
        heap[0] = heap.removeAt(heap.size - 1)

        // 自上而下调整（下沉），恢复堆性质
        heapifyDown(0)

        return first
    }

    /**
     * 查看队首元素（不移除）
     *
     * 时间复杂度：O(1)
     *
     * @return 返回优先级最高的元素，如果队列为空则返回 null
     */
    fun peek(): T? {
        return heap.firstOrNull()?.item
    }

    /**
     * 根据ID删除元素
     *
     * @param id 要删除的元素ID
     */
    fun removeByID(id: String) {
        // Without an idExtractor, removal is a silent no-op.
        val extractor = idExtractor ?: return

        // 查找要删除元素的索引
        val index = heap.indexOfFirst { extractor(it.item) == id }
        if (index == -1) return

        // 如果要删除的是最后一个元素，直接移除
        if (index == heap.size - 1) {
            heap.removeAt(heap.size - 1)
            return
        }

        // 用最后一个元素替换要删除的位置，并调整堆
        heap[index] = heap.removeAt(heap.size - 1)

        // 可能需要向上或向下调整
        heapifyDown(index)
        // The moved last element may outrank the new parent or lose to its children; only one of
        // these two calls moves it, the other stops at once.
        heapifyUp(index)
    }

    /**
     * 检查指定ID的元素是否存在
     *
     * @param id 元素ID
     * @return 存在返回 true，否则返回 false
     */
    fun contains(id: String): Boolean {
        val extractor = idExtractor ?: return false

        // This is a linear scan, O(n).
        return heap.any { extractor(it.item) == id }
    }

    /**
     * 获取所有元素的数组（按当前堆顺序）
     *
     * 注意：这是堆的内部顺序，并非严格按优先级排序
     *
     * @return 包含所有元素的列表
     */
    fun getAll(): List<T> {
        // Callers get a new list, so changing it leaves the heap untouched.
        return heap.map { it.item }
    }

    /**
     * 向上调整堆（上浮操作）
     *
     * 用于 enqueue 操作后，恢复堆性质
     *
     * 核心逻辑：
     * 1. 如果子节点比父节点"更高优先级"，则父节点下移
     * 2. 优先级比较规则：
     *  - priority 数值更大（更高优先级）
     *  - 若优先级相同，则 insertionOrder 更小（更早入队）
     *
     * @param index 从哪个索引开始向上调整
     */
    private fun heapifyUp(index: Int) {
        var currentIndex = index
        val element = heap[currentIndex]
        // Integer division gives the parent: index 5 or 6 maps to 2. At index 0 the value is also
        // 0, but the loop guard stops first.
        var parentIndex = (currentIndex - 1) / 2

        // 父节点优先级低于当前元素时，将父节点下移，直到找到当前元素的位置
        while (currentIndex > 0 && shouldSwap(heap[parentIndex], element)) {
            heap[currentIndex] = heap[parentIndex]
            currentIndex = parentIndex
            parentIndex = (currentIndex - 1) / 2
        }

        heap[currentIndex] = element
    }

    /**
     * 向下调整堆（下沉操作）
     *
     * 用于 dequeue 操作后，恢复堆性质
     *
     * @param index 从哪个索引开始向下调整
     */
    private fun heapifyDown(index: Int) {
        var currentIndex = index

        // 循环直到当前节点没有更优先的子节点
        while (true) {
            val leftChild = 2 * currentIndex + 1
            val rightChild = 2 * currentIndex + 2
            var priorityChild = currentIndex

            // 如果左子节点存在且比优先子节点更高优先级，则更新
            if (leftChild < heap.size &&
                shouldSwap(heap[priorityChild], heap[leftChild])
            ) {
                priorityChild = leftChild
            }

            // 如果右子节点存在且比优先子节点更高优先级，则更新
            if (rightChild < heap.size &&
                shouldSwap(heap[priorityChild], heap[rightChild])
            ) {
                priorityChild = rightChild
            }

            // 如果当前节点已经是优先级最高的，停止下沉
            if (priorityChild == currentIndex) {
                break
            }

            // 交换当前节点与其更优先的子节点
            val temp = heap[priorityChild]
            heap[priorityChild] = heap[currentIndex]
            heap[currentIndex] = temp

            currentIndex = priorityChild
        }
    }

    /**
     * 判断 parent 与 child 是否需要交换位置（即 child 是否比 parent 更高优先级）
     *
     * 优先级规则：
     * 1. priority 更高（数值更大）优先
     * 2. 如果 priority 相同，insertionOrder 更小（更早入队）更高优先级
     *
     * @param parent 父节点
     * @param child 子节点
     * @return 如果 child 应该在 parent 之上（即优先级更高），返回 true；否则返回 false
     */
    private fun shouldSwap(
        parent: PriorityHeapElement<T>,
        child: PriorityHeapElement<T>
    ): Boolean {
        // Ties are broken by insertionOrder, and no two elements share one, so the order is total
        // and equal priorities leave in FIFO order.
        return if (parent.priority != child.priority) {
            // 优先级不同：priority 数值大的优先级高
            child.priority > parent.priority
        } else {
            // 优先级相同：入队序号小的（更早加入）优先级高
            child.insertionOrder < parent.insertionOrder
        }
    }
}
