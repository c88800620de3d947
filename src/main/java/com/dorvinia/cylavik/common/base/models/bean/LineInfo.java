package com.dorvinia.cylavik.common.base.models.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One stroke drawn on PaintableImageView (written from its caller): its kind (a plain line or a
 * mosaic line) and its touch points in the order they came.
 */
public class LineInfo {
    public enum LineType {
        NormalLine,
        MosaicLine
    }

    private final LineType lineType;
    private final List<PointInfo> pointList = new ArrayList<>();

    public LineInfo(LineType lineType) {
        this.lineType = lineType;
    }

    public void addPoint(PointInfo point) {
        pointList.add(point);
    }

    public List<PointInfo> getPointList() {
        return pointList;
    }

    public LineType getLineType() {
        return lineType;
    }
}
