/*
 * Parses a local "temp.xml", the same file name ParseExp writes, and prints a
 * "map.put(name,value)" line for each parameter element that holds data. A parameter's name is
 * prefixed with the names of its enclosing steps, joined by dots. Element access steps over the
 * whitespace text nodes between elements, so the code relies on an indented layout. Any failure,
 * including a missing file, is caught and its stack trace printed.
 */
import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLRead {

    public static void main(String[] argv) {
        try 
        {
            // Parse XML file
            File file = new File("temp.xml");
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(file);            
            doc.normalizeDocument();
            
            // getNextSibling after getFirstChild skips the leading whitespace text node to reach
            // the first child element; this value is overwritten for each data parameter below.
            String name = doc.getElementsByTagName("step").item(0).getFirstChild().getNextSibling().getTextContent();
            
            // Get data
            NodeList listOfParameters = doc.getElementsByTagName("parameter");
            for (int i=0; i<listOfParameters.getLength(); i++)
            {
                Node parameter = listOfParameters.item(i);
                parameter.normalize();
                
                // Search for parameters that hold data.
                if (parameter.getChildNodes().item(parameter.getChildNodes().getLength()-2).getNodeName().equals("data"))
                {
                    // Store data names and values.
                    name = parameter.getFirstChild().getNextSibling().getTextContent();
                    // The last element child comes just before the trailing whitespace node, which
                    // is why the second-to-last child node is checked for "data".
                    String value = parameter.getLastChild().getPreviousSibling().getTextContent();
                    
                    // Climb up XML tree to find algorithm names
                    //<step-children><step><name>Intensity1Module</name>
                    
                    
                    // <parameter>/<step-children>/<step>/<name>
                    Node node = parameter.getParentNode().getParentNode();
                    // Two levels above the parameter is a step whose first element holds its name,
                    // which is put in front of the parameter name.
                    name = node.getFirstChild().getNextSibling().getTextContent() + "." + name;
                    
                    String temp = "";
                    
                    // Climb up hierarchy to get all previous names.
                    while (node.getParentNode().getNodeName().equals("step-children"))
                    {
                        // Each pass climbs two levels and prepends that step's name; a step named
                        // "Pipeline" holding "Intensity1Module" with parameter "threshold" gives
                        // "Pipeline.Intensity1Module.threshold".
                        temp = node.getParentNode().getParentNode().getFirstChild().getNextSibling().getTextContent() + "." + temp;
                        node = node.getParentNode().getParentNode();
                    }
                    name = temp+name;
                    System.out.println("map.put("+name+","+value+")");
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}
