package com.zalnera.vascommon.util;

/** The request kinds HttpUtil$HttpAsynTask takes as its first parameter. */
enum HttpUtil$req_type {
   get, post
}
