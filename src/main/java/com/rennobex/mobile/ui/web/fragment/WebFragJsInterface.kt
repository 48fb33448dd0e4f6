/*
 * Declares only an empty WebFragJsInterface class with no members.
 */
package com.rennobex.mobile.ui.web.fragment

class WebFragJsInterface
