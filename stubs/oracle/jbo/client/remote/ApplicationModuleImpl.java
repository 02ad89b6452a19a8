/*
 * Stand-in for Oracle's ADF Business Components runtime, which no registry serves: only the
 * members that this project calls.
 */
package oracle.jbo.client.remote;

import java.lang.reflect.InvocationTargetException;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;

/**
 * The base of a client proxy: it forwards calls by method name to the server-side application
 * module that it is bound to.
 */
public class ApplicationModuleImpl implements ApplicationModule {
    private ApplicationModule server;

    public ApplicationModule getServer() {
        return server;
    }

    public void setServer(ApplicationModule server) {
        this.server = server;
    }

    /**
     * Calls the server's public method of that name and parameter types (none when null) and
     * returns its result.
     */
    protected Object riInvokeExportedMethod(Object target, String methodName, Class<?>[] types, Object[] args) {
        try {
            return server.getClass().getMethod(methodName, types).invoke(server, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException)e.getCause() : new JboException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new JboException(e);
        }
    }
}
