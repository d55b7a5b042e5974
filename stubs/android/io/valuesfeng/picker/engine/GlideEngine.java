// Stand-in for the io.valuesfeng.picker image picker library: the picker's Glide image loader.
// Android's own picker shows the images here, so it has nothing to load.
package io.valuesfeng.picker.engine;

public class GlideEngine {
}
