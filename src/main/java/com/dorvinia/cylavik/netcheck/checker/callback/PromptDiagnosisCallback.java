package com.dorvinia.cylavik.netcheck.checker.callback;

/**
 * Told how a network diagnosis goes: its start, each step's progress (percent) and text, its end,
 * whether every address was reachable or which were not, and the upload of its report.
 */
public interface PromptDiagnosisCallback {
    void onCheckStart();

    void onChecking(int progress, CharSequence info);

    void onCheckEnd();

    void onCheckAllOK();

    void onCheckError(String log);

    void onReportStart();

    void onReportEnd();

    void onReportError();
}
