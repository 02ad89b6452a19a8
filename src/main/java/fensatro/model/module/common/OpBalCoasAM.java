/*
 * Declares four no-argument actions an application module exposes to its clients.
 */
package fensatro.model.module.common;

import oracle.jbo.ApplicationModule;

public interface OpBalCoasAM extends ApplicationModule {
    void initViewExecution();

    Integer on_load_page();

    void resetAction();

    void searchAction();
}
