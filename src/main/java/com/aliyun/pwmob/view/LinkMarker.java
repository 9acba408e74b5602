/*
 * Marker that holds an a tag's attributes between its opening and closing tags in
 * HyperTextRenderer.
 */
package com.aliyun.pwmob.view;

import unnamed.AttributeMapHolder;

class LinkMarker extends AttributeMapHolder {

}
