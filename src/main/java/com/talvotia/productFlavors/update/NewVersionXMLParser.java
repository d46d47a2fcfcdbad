package com.talvotia.productFlavors.update;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.HashMap;

/**
 * SAX handler of the update XML: puts the text of each element (versionCode, verionName, size,
 * updateContent, location) into the map under the element's name.
 */
public class NewVersionXMLParser extends DefaultHandler {

    private final HashMap<String, String> result;
    private final StringBuilder text = new StringBuilder();

    public NewVersionXMLParser(HashMap<String, String> result) {
        this.result = result;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        text.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String value = text.toString().trim();
        if (!value.isEmpty()) {
            result.put(localName == null || localName.isEmpty() ? qName : localName, value);
        }
        text.setLength(0);
    }
}
