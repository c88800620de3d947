// Stand-in for the DTF face/OCR verification SDK (com.dtf.face; served by no registry). There is no
// verification service and no camera here: a message of the verification gateway (no caller reads
// a field of it).
package com.dtf.face.network.mpass.biz.model;

public class ZimValidateJsonGwRequest {
}
