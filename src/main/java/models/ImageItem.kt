/*
 * Holds one image link; the field can be changed after construction.
 */
package models

class ImageItem(var url: String)
