package com.valdavel.basiclibrary.bean;

import java.io.Serializable;

/**
 * One item a comment is published for, handed to the publish-comment page.
 */
public class PublishCommontParamModel implements Serializable {
}
