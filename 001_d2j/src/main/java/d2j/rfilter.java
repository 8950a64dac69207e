package d2j;

import java.awt.image.ColorModel;
import java.awt.image.ImageFilter;

/**
 * Rotates an image counterclockwise by an angle in radians (dcanvas draws text at font.angle
 * with it). The whole image is buffered, then sent again as the bounding box of the rotated
 * picture; the corners outside the source stay transparent.
 */
public class rfilter extends ImageFilter {
    double angle;
    int width, height;
    int[] raster;
    ColorModel rgb = ColorModel.getRGBdefault();

    public rfilter(double angle) {
        this.angle = angle;
    }

    public void setDimensions(int w, int h) {
        width = w;
        height = h;
        raster = new int[w * h];
    }

    public void setColorModel(ColorModel model) {
        consumer.setColorModel(rgb);
    }

    public void setHints(int hints) {
        consumer.setHints(TOPDOWNLEFTRIGHT | COMPLETESCANLINES | SINGLEPASS | SINGLEFRAME);
    }

    public void setPixels(int x, int y, int w, int h, ColorModel model, byte[] pixels, int off, int scansize) {
        for (int j = 0; j < h; j++)
            for (int i = 0; i < w; i++)
                raster[(y + j) * width + x + i] = model.getRGB(pixels[off + j * scansize + i] & 0xff);
    }

    public void setPixels(int x, int y, int w, int h, ColorModel model, int[] pixels, int off, int scansize) {
        for (int j = 0; j < h; j++)
            for (int i = 0; i < w; i++)
                raster[(y + j) * width + x + i] = model.getRGB(pixels[off + j * scansize + i]);
    }

    public void imageComplete(int status) {
        if (status == IMAGEERROR || status == IMAGEABORTED) {
            consumer.imageComplete(status);
            return;
        }
        double sin = Math.sin(angle), cos = Math.cos(angle);
        // screen y grows downwards, so a counterclockwise turn maps (x,y) to (x cos + y sin, y cos - x sin)
        double[] xs = {0, width * cos, height * sin, width * cos + height * sin};
        double[] ys = {0, -width * sin, height * cos, height * cos - width * sin};
        double minx = Math.min(Math.min(xs[0], xs[1]), Math.min(xs[2], xs[3]));
        double miny = Math.min(Math.min(ys[0], ys[1]), Math.min(ys[2], ys[3]));
        int w = (int) Math.round(Math.max(Math.max(xs[0], xs[1]), Math.max(xs[2], xs[3])) - minx);
        int h = (int) Math.round(Math.max(Math.max(ys[0], ys[1]), Math.max(ys[2], ys[3])) - miny);
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                double dx = x + 0.5 + minx, dy = y + 0.5 + miny;
                int sx = (int) Math.floor(dx * cos - dy * sin);
                int sy = (int) Math.floor(dx * sin + dy * cos);
                if (sx >= 0 && sy >= 0 && sx < width && sy < height)
                    out[y * w + x] = raster[sy * width + sx];
            }
        consumer.setDimensions(w, h);
        consumer.setPixels(0, 0, w, h, rgb, out, 0, w);
        consumer.imageComplete(status);
    }
}
