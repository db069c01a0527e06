/*
 * Builds a DvrFileList from a SAX parse of a file listing. Each file element adds a DvrFile, the
 * text of its name, time, format, size and attr children fills in the newest one, and amount sets
 * the total. Read the result with getDvrFileList once parsing ends.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.util;

import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.DvrFile;
import com.renvevel.aiproforremote.ait.dashcamassist.data.bean.DvrFileList;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlToFileHandler extends DefaultHandler {
    private static final String FILE = "file";
    private static final String AMOUNT = "amount";
    private static final String NAME = "name";
    private static final String TIME = "time";
    private static final String FORMAT = "format";
    private static final String SIZE = "size";
    private static final String ATTR = "attr";
    private DvrFileList dvrFileList;
    private StringBuilder elementValue;

    @Override
    public void startDocument() throws SAXException {
        dvrFileList = new DvrFileList();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Matching uses qName, so an element with a namespace prefix does not match.
        switch (qName) {
            case NAME:
            case TIME:
            case FORMAT:
            case SIZE:
            case ATTR:
            case AMOUNT:
                elementValue = new StringBuilder();
                break;
            case FILE:
                dvrFileList.getFileList().add(new DvrFile());
                break;
            // Any other element, such as the root, installs a fresh empty list and drops any files
            // added before it; a file element relies on such an element having come first.
            default:
                dvrFileList.setFileList(new ArrayList<>());
                break;
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        switch (qName) {
            case NAME:
                lastFile().setName(elementValue.toString());
                break;
            case FORMAT:
                lastFile().setFormat(elementValue.toString());
                break;
            case SIZE:
                lastFile().setSize(elementValue.toString());
                break;
            case ATTR:
                lastFile().setAttr(elementValue.toString());
                break;
            case TIME:
                lastFile().setTime(elementValue.toString());
                break;
            case AMOUNT:
                // parseInt throws NumberFormatException if the text is not a plain integer, and
                // surrounding whitespace counts.
                dvrFileList.setAmount(Integer.parseInt(elementValue.toString()));
                break;
        }
    }

    private DvrFile lastFile() {
        List<DvrFile> fileList = dvrFileList.getFileList();
        // Throws if no file element has started yet, for example when a name element appears
        // outside any file.
        return fileList.get(fileList.size() - 1);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // When there is no buffer yet, this chunk only creates one and its text is not kept. After
        // that, text builds up until the next leaf element resets the buffer.
        if (elementValue == null) {
            elementValue = new StringBuilder();
        } else {
            elementValue.append(ch, start, length);
        }
    }

    public DvrFileList getDvrFileList() {
        return dvrFileList;
    }
}
