/*
 * Simple XML root for a checklist element whose xml child maps to Xml.
 */
package com.fleeksoft.futurefactory.networkbutler.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "checklist")
class CheckListWrapper {

    @Element(name = "xml")
    var xml: Xml? = null

}
