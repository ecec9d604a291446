/*
 * Declares an empty package-private class with no members.
 */
package com.alsatia.cxtz.protocol;

class Placeholder {
}
