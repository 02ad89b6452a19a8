/*
 * Stand-in for Oracle's ADF Business Components runtime, which no registry serves: only the
 * members that this project calls.
 */
package oracle.jbo.server;

import java.io.InputStream;

import java.sql.DriverManager;
import java.sql.SQLException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The server-side application module: its view object instances and its database connection.
 */
public class ApplicationModuleImpl implements ApplicationModule {
    private final Map<String, ViewObjectImpl> viewObjects = new HashMap<>();
    private DBTransaction transaction;

    /**
     * Creates the application module of a definition, connected to a JDBC URL, with the view
     * object instances that the definition names.
     */
    public static ApplicationModuleImpl create(Element definition, String url) {
        ApplicationModuleImpl am =
            (ApplicationModuleImpl)newInstance(definition.getAttribute("ComponentClass"));
        try {
            am.transaction = new DBTransaction(DriverManager.getConnection(url));
        } catch (SQLException e) {
            throw new JboException(e);
        }
        for (Element usage : elements(definition, "ViewUsage")) {
            String name = usage.getAttribute("Name");
            am.viewObjects.put(name, ViewObjectImpl.create(usage.getAttribute("ViewObjectName"), name, am));
        }
        return am;
    }

    public ViewObjectImpl findViewObject(String name) {
        return viewObjects.get(name);
    }

    public DBTransaction getDBTransaction() {
        return transaction;
    }

    /**
     * Reads a definition from the class path: "fensatro.model.views.OrgCoaFyVO" with ".xml" is
     * fensatro/model/views/OrgCoaFyVO.xml.
     */
    public static Element definition(String name, String extension) {
        try (InputStream in =
             ApplicationModuleImpl.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + extension)) {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    static List<Element> elements(Element parent, String tag) {
        NodeList nodes = parent.getElementsByTagName(tag);
        List<Element> elements = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            elements.add((Element)nodes.item(i));
        }
        return elements;
    }

    public static Object newInstance(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JboException(e);
        }
    }
}
