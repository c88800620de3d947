/*
 * Receives a submit click with its skill id, type and user id.
 */
package com.dorvinia.cylavik.common.base.listeners;

public interface OnSkillSubmitClickListener {
    void onSubmitClick(long skillId, int type, long userId);
}
