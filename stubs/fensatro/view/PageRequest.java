/*
 * Stand-in for the ADF Faces page request, a host that can't be had here: the current
 * FacesContext of the page, whose EL resolves #{pageFlowScope.NAME} from a map and
 * #{data.OpBalCoasAMDataControl.dataProvider} to the page's application module.
 */
package fensatro.view;

import java.util.Map;

import javax.el.ELContext;
import javax.el.ELManager;
import javax.el.ExpressionFactory;
import javax.faces.application.Application;
import javax.faces.application.ApplicationWrapper;
import javax.faces.context.FacesContextWrapper;

/**
 * Made for a page request, it becomes the current FacesContext of this thread.
 */
public class PageRequest extends FacesContextWrapper {
    private final ELManager elManager = new ELManager();
    private final Application application = new ApplicationWrapper(null) {
        public ExpressionFactory getExpressionFactory() {
            return ELManager.getExpressionFactory();
        }
    };

    public PageRequest(Map<String, Object> pageFlowScope, Object dataProvider) {
        super(null);
        elManager.defineBean("pageFlowScope", pageFlowScope);
        elManager.defineBean("data", Map.of("OpBalCoasAMDataControl", Map.of("dataProvider", dataProvider)));
        setCurrentInstance(this);
    }

    public Application getApplication() {
        return application;
    }

    public ELContext getELContext() {
        return elManager.getELContext();
    }
}
