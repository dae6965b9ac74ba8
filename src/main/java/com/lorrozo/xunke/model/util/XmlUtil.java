/*
 * Parses an XML stream into a list of maps, with one map per element named nodeName. Each map
 * starts with that element's attributes. Every later start tag whose name appears in attr adds its
 * text under that name, until the closing nodeName tag stores the map in the list. The parser,
 * list and current map are instance fields reused across calls, so one instance must not parse two
 * streams at the same time.
 */
package com.lorrozo.xunke.model.util;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @descpriton: XML数据解析工具类
 */

public class XmlUtil {
    private XmlPullParser parser = Xml.newPullParser();

    // Map作为键值对作为元素属性及对应取值, 含有Map的List集合作用存放一组值
    private ArrayList<Map<String, Object>> contents = new ArrayList<Map<String, Object>>();
    // 用于存储属性名称对应的值
    private Map<String, Object> map = null;

    // 接口数据解析通用方法 nodeName, 为要读取数据的接点, 即读取完毕后返回数据的唯一标识, inputStream输入流实例,
    // attr标签属性

    public ArrayList<Map<String, Object>> getFromXml(String nodeName,
                                                     InputStream inputStream, String[] attr) throws XmlPullParserException,
            IOException {
        // 开始解析
        contents = new ArrayList<Map<String, Object>>();
        parser.setInput(inputStream, "utf-8");
        // next() advances before the event type is read, so the START_DOCUMENT event is never
        // handled by the switch.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            switch (parser.getEventType()) {
                // 如果遇见元素开始标签,如<xml>
                case XmlPullParser.START_TAG:
                    if (parser.getName() != null
                            && parser.getName().equals(nodeName)) {
                        map = new HashMap<String, Object>();// 每次都开辟新空间，以存放新的节点
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            map.put(parser.getAttributeName(i),
                                    parser.getAttributeValue(i));
                        }
                    } else if (map != null) { // 遇到其他接点，且map不为null，获取对应数据
                        // With nodeName "item", attr {"name","tel"} and <item
                        // id="1"><name>A</name><tel>9</tel></item>, the result holds one map
                        // {id=1, name=A, tel=9}.
                        for (int i = 0; i < attr.length; i++) {
                            if (parser.getName() != null
                                    && parser.getName().equals(attr[i])) {
                                // nextText leaves the parser on this child's end tag, and the
                                // following next() moves past it, so the switch never sees that
                                // END_TAG.
                                map.put(attr[i], parser.nextText()); // 相应键值对数据输入
                            }
                        }
                    }
                    break;
                // 如果遇见元素结束标签,如</xml>
                case XmlPullParser.END_TAG:
                    // Closing nodeName appends the map. contents is replaced at the start of each
                    // call, so every call returns only its own records.
                    if (parser.getName().equals(nodeName) && map != null) {
                        contents.add(map); // 将存有数据的Map存放在ArrayList中
                        map = null;
                    }
                    break;
            }
        }
        return contents;
    }
}
