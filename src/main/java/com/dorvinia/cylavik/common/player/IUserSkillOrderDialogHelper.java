package com.dorvinia.cylavik.common.player;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.ZalneRaBusiness;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.Metadata;

@Metadata(
        d1 = {"\u0000(\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\t\n\u0000\n\u0002\u0010\u000b\n\u0000\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&J\u001a\u0010\u0004\u001a\u00020\u00032\u0010\b\u0002\u0010\u0005\u001a\n\u0012\u0004\u0012\u00020\u0007\u0018\u00010\u0006H&J*\u0010\u0004\u001a\u00020\u00032\u0010\b\u0002\u0010\u0005\u001a\n\u0012\u0004\u0012\u00020\u0007\u0018\u00010\u00062\u0006\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000bH&\u00a8\u0006\f"},
        d2 = {"Lcom/dorvinia/cylavik/common/player/IUserSkillOrderDialogHelper;", "", "onDestroy", "", "showSubmitOrderDialog", "data", "", "Lcom/zentezo/zalnera/ZalneRaBusiness$userSkill;", "skillId", "", "isShow", "", "base_release"},
        k = 1,
        mv = {1, 5, 1},
        xi = 48
)
public interface IUserSkillOrderDialogHelper {
    void showSubmitOrderDialog(@Nullable List<ZalneRaBusiness.userSkill> data);

    void showSubmitOrderDialog(@Nullable List<ZalneRaBusiness.userSkill> data, long skillId, boolean isShow);

    void onDestroy();

    // 默认参数调用：mask 第 1 位置位时 data 取 null
    final class DefaultImpls {
        public static void showSubmitOrderDialog$default(IUserSkillOrderDialogHelper helper, List data, long skillId, boolean isShow, int mask, Object handler) {
            MethodTracer.i(83786);
            if (handler != null) {
                UnsupportedOperationException exception = new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showSubmitOrderDialog");
                MethodTracer.o(83786);
                throw exception;
            }
            helper.showSubmitOrderDialog((mask & 1) != 0 ? null : data, skillId, isShow);
            MethodTracer.o(83786);
        }

        public static void showSubmitOrderDialog$default(IUserSkillOrderDialogHelper helper, List data, int mask, Object handler) {
            MethodTracer.i(83787);
            if (handler != null) {
                UnsupportedOperationException exception = new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showSubmitOrderDialog");
                MethodTracer.o(83787);
                throw exception;
            }
            helper.showSubmitOrderDialog((mask & 1) != 0 ? null : data);
            MethodTracer.o(83787);
        }
    }

}
