/*
 * Lets a function supply only onStart and, optionally, onDataLoaded: start and handleData forward
 * to them between tracer calls.
 */
package runtime;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SimpleFunction extends BaseFunction {
    public static abstract class SimpleFactory extends BaseFunction.BaseFactory {
        public SimpleFactory() {
            super(null);
        }

        @Override
        public RuntimeFunction create(JSONObject attrs) {
            // Returns a function that is already bound rather than building one, so attrs is
            // unused, and the factory must be an instance of FunctionBinding.Entry.Source or this
            // cast throws.
            return ((FunctionBinding.Entry.Source) this).target.function;
        }
    }

    @Override
    public void start() {
        MethodTracer.i(129133);
        onStart();
        MethodTracer.o(129133);
    }

    public abstract void onStart();

    @Override
    public void handleData(JSONObject attrs) throws JSONException {
        MethodTracer.i(129132);
        onDataLoaded(attrs);
        MethodTracer.o(129132);
    }

    public void onDataLoaded(JSONObject attrs) throws JSONException {}
}
