/*
 * Chooses a camera preview size by sorting the given list in place with SizeComparator and
 * scanning it from the front. selectPreviewSize sorts by closeness to a target aspect ratio and
 * takes the first size at least targetWidth wide. If a square size is reached first, it hands off
 * to findSuitableSize, which sorts by width and logs the list with its choice. getInstance hands
 * out one shared instance.
 */
package solretia;

import android.hardware.Camera;

import com.dtf.face.log.RecordLevel;
import com.dtf.face.log.RecordService;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CameraSizeSelector {
    public static CameraSizeSelector instance = null;

    /**
     * Orders Camera.Size objects so that square sizes always come after non-square ones; with a
     * nonzero targetRatio, non-square sizes go by closeness of their width/height ratio to it,
     * otherwise by ascending width then height.
     */
    public class SizeComparator implements Comparator {
        public float targetRatio;

        public SizeComparator() {
            this.targetRatio = 0.0f;
        }

        public SizeComparator(float targetRatio) {
            this.targetRatio = targetRatio;
        }

        @Override // java.util.Comparator
        public int compare(Object o1, Object o2) {
            MethodTracer.i(111643);
            Camera.Size size1 = (Camera.Size) o1;
            Camera.Size size2 = (Camera.Size) o2;
            int result = 1;
            if (size1.width == size1.height) {
                // square sizes are ordered among themselves by width and after all others
                if (size2.width == size2.height) {
                    result = size1.width - size2.width;
                }
            } else if (size2.width == size2.height) {
                result = -1;
            } else if (this.targetRatio != 0.0f) {
                // Each distance is rounded to hundredths before subtracting, so ratioDiff is a
                // whole number; with targetRatio 1.78, 1920x1080 gives round(0.22)=0 and 640x480
                // gives round(44.67)=45, so ratioDiff is -45 and 1920x1080 sorts first.
                float ratioDiff = Math.round(Math.abs((float) size1.width / size1.height - this.targetRatio) * 100)
                        - Math.round(Math.abs((float) size2.width / size2.height - this.targetRatio) * 100);
                int widthOrder = size2.width - size1.width;
                // Distances that round to the same hundredth count as equal, and then the wider
                // size comes first.
                if (Math.abs(ratioDiff) < 0.01d) {
                    result = widthOrder;
                } else if (ratioDiff < 0.0f) {
                    result = -1;
                } else if (!(ratioDiff > 0.0f)) {
                    result = widthOrder;
                }
            } else if (size1.width == size2.width) {
                result = size1.height - size2.height;
            } else if (size1.width <= size2.width) {
                result = -1;
            }
            MethodTracer.o(111643);
            return result;
        }
    }

    public static synchronized CameraSizeSelector getInstance() {
        CameraSizeSelector cameraSizeSelector;
        // The class lock is already held through the synchronized method, so this block re-enters
        // it; the instance is created once, on the first call.
        synchronized (CameraSizeSelector.class) {
            MethodTracer.i(111572);
            if (instance == null) {
                instance = new CameraSizeSelector();
            }
            cameraSizeSelector = instance;
            MethodTracer.o(111572);
        }
        return cameraSizeSelector;
    }

    public Camera.Size selectPreviewSize(List<Camera.Size> sizeList, float targetRatio, int targetWidth) {
        int fixSelect;
        MethodTracer.i(111573);
        if (sizeList == null || sizeList.size() == 0) {
            MethodTracer.o(111573);
            return null;
        }
        // Sorting reorders the caller's list in place; the loop then counts the sizes ahead of the
        // first one at least targetWidth wide.
        Collections.sort(sizeList, new SizeComparator(targetRatio));
        int fixSelect2 = 0;
        Iterator<Camera.Size> it = sizeList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Camera.Size tempSize = it.next();
            if (tempSize.width >= targetWidth) {
                break;
            }
            if (tempSize.width == tempSize.height) {
                // reaching a square size falls back to findSuitableSize
                fixSelect2 = -1;
                break;
            }
            fixSelect2++;
        }
        if (fixSelect2 == -1) {
            Camera.Size fixSize = findSuitableSize(sizeList, targetWidth, 0);
            MethodTracer.o(111573);
            return fixSize;
        }
        // No size was wide enough, so the first sorted size is used, which has the closest ratio
        // and is the widest among equals; e.g. for sorted 1920x1080, 1280x720 and targetWidth 2000
        // the count reaches 2 and 1920x1080 is returned.
        if (fixSelect2 == sizeList.size()) {
            fixSelect = 0;
        } else {
            fixSelect = fixSelect2;
        }
        Camera.Size fixSize2 = sizeList.get(fixSelect);
        MethodTracer.o(111573);
        return fixSize2;
    }

    public Camera.Size findSuitableSize(List<Camera.Size> sizeList, int targetWidth, int targetHeight) {
        MethodTracer.i(111574);
        Camera.Size suitableSize = null;
        if (sizeList == null || sizeList.size() == 0) {
            MethodTracer.o(111574);
            return null;
        }
        // Without a ratio the list is sorted by ascending width, squares last. The loop keeps the
        // last non-square size seen and stops at the first size meeting both targets or at the
        // first square. With 640x480, 1280x720, 1920x1080 and targetWidth 1000 it returns
        // 1280x720; with 3000 it returns 1920x1080.
        Collections.sort(sizeList, new SizeComparator());
        for (Camera.Size size : sizeList) {
            if (size.width >= targetWidth && size.height >= targetHeight) {
                suitableSize = size;
                break;
            }
            if (size.width == size.height) {
                break;
            }
            suitableSize = size;
        }
        // Any Throwable from building or recording the size log goes to recordException and does
        // not change the returned size.
        try {
            StringBuilder sb2 = new StringBuilder();
            for (Camera.Size size2 : sizeList) {
                sb2.append(size2.width).append(",").append(size2.height).append(";");
            }
            sb2.append("suitableSize:").append(suitableSize.width).append(",").append(suitableSize.height).append(".");
            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "previewSize", "sizeList", sb2.toString());
        } catch (Throwable e11) {
            RecordService.getInstance().recordException(e11);
        }
        MethodTracer.o(111574);
        return suitableSize;
    }
}
