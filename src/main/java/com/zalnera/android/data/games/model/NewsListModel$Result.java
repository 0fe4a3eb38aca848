/*
 * Wraps the list of news items found under the Result child of a response root element.
 */
package com.zalnera.android.data.games.model;

import com.zalnera.android.util.Lists;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

public class NewsListModel$Result implements Serializable {

    private List<NewsListModel$Result$Item> items;

    /**
     * Returns null when the root is null or has no Result child. Otherwise it returns a list,
     * possibly empty, holding one parsed item per child element of Result, in document order.
     */
    static NewsListModel$Result parse(Element element) {
        NewsListModel$Result result = null;
        if (element != null) {
            Element itemsEle = element.element("Result");
            if (itemsEle != null) {
                result = new NewsListModel$Result();
                result.items = Lists.newArrayList();
                // Every child element becomes an item, whatever its tag name.
                for (Iterator<Element> it = itemsEle.elementIterator(); it.hasNext();) {
                    Element itemEle = it.next();
                    result.items.add(NewsListModel$Result$Item.parse(itemEle));
                }
            }
        }
        return result;
    }

    public List<NewsListModel$Result$Item> getItems() {
        return items;
    }
}
