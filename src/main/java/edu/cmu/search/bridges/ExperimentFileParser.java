/*
 * Builds a map from a dotted path of step names plus parameter name to the text of that
 * parameter's data element. It asks the DOM for every parameter element, keeps those whose last
 * element child is data, and takes the first element child as the name. It then climbs through the
 * enclosing steps, putting each step's own first element text at the front. The walk relies on the
 * file being indented, so that element nodes and whitespace text nodes alternate; each call starts
 * from a new, empty map.
 */
package edu.cmu.search.bridges;

import java.io.File;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads an editor experiment XML file into a map from dotted step path to value, by the rule that
 * XMLRead prints: each parameter whose last child element is "data".
 */
public class ExperimentFileParser {

    /**
     * Errors are printed, not thrown, because the bridge that calls this declares none; the map
     * then holds what was read before the error.
     */
    public HashMap<String,String> parse(File file) {
        // Create data storage.
        HashMap<String,String> map = new HashMap<String,String>();
        try 
        {
            // Parse XML file
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // External entities and external DTD loading are switched off, so a DOCTYPE that
            // refers to other files or addresses is not fetched; if the parser lacks one of these
            // features, setFeature throws and the catch below returns the empty map.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(file);            
            doc.normalizeDocument();
            
            // As in XMLRead, getNextSibling() and getPreviousSibling() skip the whitespace text
            // nodes of the indented file.
            NodeList listOfParameters = doc.getElementsByTagName("parameter");
            for (int i=0; i<listOfParameters.getLength(); i++)
            {
                Node parameter = listOfParameters.item(i);
                parameter.normalize();
                
                // Search for parameters that hold data.
                if (parameter.getChildNodes().item(parameter.getChildNodes().getLength()-2).getNodeName().equals("data"))
                {
                    // The first child is the whitespace before the name element, so its next
                    // sibling is the name element itself.
                    String name = parameter.getFirstChild().getNextSibling().getTextContent();
                    String value = parameter.getLastChild().getPreviousSibling().getTextContent();
                    
                    // The parameter's grandparent is its step; each enclosing step adds its name at
                    // the front.
                    Node node = parameter.getParentNode().getParentNode();
                    // Example from the sample file: parameter channel in step Intensity1Module,
                    // inside Intensity, inside Features, is Intensity1Module.channel here and
                    // Features.Intensity.Intensity1Module.channel after the loop.
                    name = node.getFirstChild().getNextSibling().getTextContent() + "." + name;
                    // A nested step sits in the step-children element of the step that holds it,
                    // so that step is its grandparent; the loop stops at the first step whose
                    // parent has any other name.
                    while (node.getParentNode().getNodeName().equals("step-children"))
                    {
                        node = node.getParentNode().getParentNode();
                        name = node.getFirstChild().getNextSibling().getTextContent() + "." + name;
                    }
                    // Two parameters with the same full path keep only the later value.
                    map.put(name, value);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

}
