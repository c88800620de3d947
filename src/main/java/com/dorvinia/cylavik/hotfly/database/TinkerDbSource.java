package com.dorvinia.cylavik.hotfly.database;

import com.dorvinia.cylavik.hotfly.database.domain.TinkerPatchEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 2}, d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\t\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&J(\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\u00052\u0006\u0010\t\u001a\u00020\u00052\u0006\u0010\n\u001a\u00020\u00052\u0006\u0010\u000b\u001a\u00020\u0005H&J\u0012\u0010\f\u001a\u0004\u0018\u00010\r2\u0006\u0010\u000b\u001a\u00020\u0005H&J\"\u0010\u000e\u001a\u00020\u00032\u0006\u0010\u000f\u001a\u00020\u00052\b\u0010\u0010\u001a\u0004\u0018\u00010\u00012\u0006\u0010\u0004\u001a\u00020\u0005H&\u00a8\u0006\u0011", d2={"Lcom/dorvinia/cylavik/hotfly/database/TinkerDbSource;", "", "deleteCurrentPatchRecord", "", "where", "", "insertNewPatchRecord", "", "patchVer", "patchUrl", "patchSign", "buildCode", "requestCurrentPatchRecord", "Lcom/dorvinia/cylavik/hotfly/database/domain/TinkerPatchEntity;", "updatePatchRecordStatus", "columnName", "value", "hotfly_release"}, k=1, mv={1, 1, 11})
public abstract interface TinkerDbSource
{
  public abstract int deleteCurrentPatchRecord(@NotNull String where);
  
  public abstract long insertNewPatchRecord(@NotNull String patchVer, @NotNull String patchUrl, @NotNull String patchSign, @NotNull String buildCode);
  
  public abstract int updatePatchRecordStatus(@NotNull String columnName, @Nullable Object value, @NotNull String where);
  
  @Nullable
  public abstract TinkerPatchEntity requestCurrentPatchRecord(@NotNull String buildCode);
}
