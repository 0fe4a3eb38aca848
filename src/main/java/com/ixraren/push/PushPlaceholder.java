/*
 * Empty package-private class with no members and no behavior.
 */
package com.ixraren.push;

class PushPlaceholder {
}
