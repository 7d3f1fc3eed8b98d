/*
 * Keeps one shared Rhino global scope for the whole process. Scripts are evaluated into it, and
 * hasFunction and call then look up its globals. Each public method enters a Context for the
 * calling thread, applies the optimization level, and exits in finally. The scope itself is
 * created lazily on first use. init() resets the level and drops the scope, so the scripts must be
 * evaluated again after it.
 */
package com.cyvofen.learning_strategy.core;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * The JavaScript engine (Rhino) the learning strategy runs in: one global scope that scripts are
 * evaluated into and whose functions are then called. Calls are serialized, so any thread may make
 * them.
 */
public class JsRuntime {

    private static final JsRuntime sInstance = new JsRuntime();

    /**
     * Rhino's optimization level; -1 interprets the scripts instead of compiling them to classes,
     * which a device's runtime can't load.
     */
    private int mOptimizationLevel = -1;

    private ScriptableObject mScope;

    public static JsRuntime getInstance() {
        return sInstance;
    }

    /**
     * Starts afresh at that optimization level: the scripts evaluated so far are dropped.
     */
    public synchronized void init(int optimizationLevel) {
        mOptimizationLevel = optimizationLevel;
        // Clearing the scope makes the next entry build fresh standard objects, so no globals from
        // before survive.
        mScope = null;
    }

    public synchronized void evaluate(String source, String name) {
        Context context = enter();
        try {
            // Line numbers in script errors start at 1. The null security domain means no security
            // settings are applied.
            context.evaluateString(scope(context), source, name, 1, null);
        } finally {
            Context.exit();
        }
    }

    public synchronized boolean hasFunction(String name) {
        Context context = enter();
        try {
            // Asking also creates the empty scope if no script has been evaluated yet, so before
            // any evaluate it answers false.
            return ScriptableObject.getProperty(scope(context), name) instanceof Function;
        } finally {
            Context.exit();
        }
    }

    /**
     * Calls a global function; its result as text (JSON where the function gives JSON).
     */
    public synchronized String call(String name, Object... args) {
        Context context = enter();
        try {
            Scriptable scope = scope(context);
            Object function = ScriptableObject.getProperty(scope, name);
            if (!(function instanceof Function)) {
                throw new IllegalStateException("no function " + name);
            }
            // The function is called with the scope as both scope and this. Context.toString turns
            // the result into text, so a number 21 comes back as "21".
            return Context.toString(((Function) function).call(context, scope, scope, args));
        } finally {
            // Exit must pair with every enter, or the Context stays bound to this thread.
            Context.exit();
        }
    }

    private Context enter() {
        Context context = Context.enter();
        // The level is set on every entry because Rhino contexts are per thread, and init() may
        // have changed it since.
        context.setOptimizationLevel(mOptimizationLevel);
        return context;
    }

    private Scriptable scope(Context context) {
        if (mScope == null) {
            mScope = context.initStandardObjects();
        }
        return mScope;
    }
}
