// Stand-in for the DTF face/OCR verification SDK (com.dtf.face; served by no registry). There is no
// verification service and no camera here: the recognised card that the OCR answer carries (read
// by JSON; no caller reads a field of it).
package com.dtf.face.network.model;

public class OCRInfo {
}
