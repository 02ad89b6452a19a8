/*
 * Stand-in for Oracle's ADF Business Components runtime, which no registry serves: only the
 * members that this project calls.
 */
package oracle.jbo.client;

import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.server.ApplicationModuleImpl;

import org.w3c.dom.Element;

/**
 * Creates application modules from their definitions and the configurations in bc4j.xcfg.
 */
public class Configuration {
    /**
     * Builds the application module of a definition, such as
     * "fensatro.model.module.OpBalCoasAM", on the JDBC URL of a configuration in the common
     * package's bc4j.xcfg; the system property jbo.jdbc.url overrides that URL. Returns the
     * client proxy that the definition names, bound to it.
     */
    public static ApplicationModule createRootApplicationModule(String qualifiedAMDefName, String configName) {
        Element definition = ApplicationModuleImpl.definition(qualifiedAMDefName, ".xml");
        String common = qualifiedAMDefName.substring(0, qualifiedAMDefName.lastIndexOf('.')) + ".common.bc4j";
        String url;
        try {
            url = XPathFactory.newInstance().newXPath().evaluate("//AppModuleConfig[@name='" + configName + "']/@JDBCURL",
                                                                 ApplicationModuleImpl.definition(common, ".xcfg"));
        } catch (XPathExpressionException e) {
            throw new JboException(e);
        }
        oracle.jbo.client.remote.ApplicationModuleImpl proxy =
            (oracle.jbo.client.remote.ApplicationModuleImpl)ApplicationModuleImpl.newInstance(definition.getAttribute("ClientProxyName"));
        proxy.setServer(ApplicationModuleImpl.create(definition, System.getProperty("jbo.jdbc.url", url)));
        return proxy;
    }
}
