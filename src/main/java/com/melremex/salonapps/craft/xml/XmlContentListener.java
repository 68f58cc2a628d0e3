/*
 * Callbacks for document start, text, element start and element end events.
 */
package com.melremex.salonapps.craft.xml;

public interface XmlContentListener {

    public void onStart();

    public void onText(String text);

    public void onStartElement(String element);

    public void onEndElement(String element);
}
