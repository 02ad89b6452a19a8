/*
 * Client-side proxy for the application module interface: each method forwards its call by name,
 * with no arguments, through riInvokeExportedMethod to the exported method of the same name.
 */
package fensatro.model.module.client;

import fensatro.model.module.common.OpBalCoasAM;

import oracle.jbo.client.remote.ApplicationModuleImpl;

public class OpBalCoasAMClient extends ApplicationModuleImpl implements OpBalCoasAM {
    /**This is the default constructor.
     */
    public OpBalCoasAMClient() {
    }

    public void initViewExecution() {
        riInvokeExportedMethod(this, "initViewExecution",
                               null,
                               null);
    }

    public Integer on_load_page() {
        // The returned Object is cast to Integer, so a result of any other type throws
        // ClassCastException here.
        return (Integer)riInvokeExportedMethod(this, "on_load_page", null, null);
    }

    public void resetAction() {
        riInvokeExportedMethod(this, "resetAction",
                               null,
                               null);
    }

    public void searchAction() {
        riInvokeExportedMethod(this, "searchAction",
                               null,
                               null);
    }

}
