// Stand-in for SmartRefreshHeader 1.x (com.scwang.smartrefresh.header), which no registry serves: the PathsView
// the app calls.
package com.scwang.smartrefresh.header.internal.pathview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Draws SVG path data (M L H V C Q Z, absolute and relative), scaled to fit the view. */
public class PathsView extends View {
    private static final Pattern TOKEN = Pattern.compile("[MmLlHhVvCcQqZz]|[-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?");

    private final List<Path> paths = new ArrayList<>();
    private final RectF bounds = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PathsView(Context context) {
        super(context);
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.FILL);
    }

    public void parserPaths(String... pathData) {
        paths.clear();
        bounds.setEmpty();
        for (String d : pathData) {
            Path path = parse(d);
            RectF r = new RectF();
            path.computeBounds(r, true);
            bounds.union(r);
            paths.add(path);
        }
        requestLayout();
        invalidate();
    }

    static Path parse(String d) {
        List<String> tokens = new ArrayList<>();
        Matcher m = TOKEN.matcher(d);
        while (m.find()) tokens.add(m.group());
        Path path = new Path();
        float x = 0, y = 0, startX = 0, startY = 0;
        char cmd = 'M';
        int i = 0;
        while (i < tokens.size()) {
            String t = tokens.get(i);
            if (Character.isLetter(t.charAt(0))) {
                cmd = t.charAt(0);
                i++;
                if (cmd == 'Z' || cmd == 'z') {
                    path.close();
                    x = startX;
                    y = startY;
                }
                continue;
            }
            boolean rel = Character.isLowerCase(cmd);
            float ox = rel ? x : 0, oy = rel ? y : 0;
            switch (Character.toUpperCase(cmd)) {
                case 'M':
                    x = ox + f(tokens, i++);
                    y = oy + f(tokens, i++);
                    path.moveTo(x, y);
                    startX = x;
                    startY = y;
                    cmd = rel ? 'l' : 'L'; // further pairs after a move are lines
                    break;
                case 'L':
                    x = ox + f(tokens, i++);
                    y = oy + f(tokens, i++);
                    path.lineTo(x, y);
                    break;
                case 'H':
                    x = ox + f(tokens, i++);
                    path.lineTo(x, y);
                    break;
                case 'V':
                    y = oy + f(tokens, i++);
                    path.lineTo(x, y);
                    break;
                case 'C': {
                    float x1 = ox + f(tokens, i++), y1 = oy + f(tokens, i++);
                    float x2 = ox + f(tokens, i++), y2 = oy + f(tokens, i++);
                    x = ox + f(tokens, i++);
                    y = oy + f(tokens, i++);
                    path.cubicTo(x1, y1, x2, y2, x, y);
                    break;
                }
                case 'Q': {
                    float x1 = ox + f(tokens, i++), y1 = oy + f(tokens, i++);
                    x = ox + f(tokens, i++);
                    y = oy + f(tokens, i++);
                    path.quadTo(x1, y1, x, y);
                    break;
                }
                // Numbers after S, T or A are skipped one at a time, so those commands draw
                // nothing here. The library's path parser draws smooth curves and arcs as well.
                default:
                    i++; // a number after Z: skip it
            }
        }
        return path;
    }

    private static float f(List<String> tokens, int i) {
        return i < tokens.size() ? Float.parseFloat(tokens.get(i)) : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) Math.ceil(bounds.right) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(bounds.bottom) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paths.isEmpty() || bounds.right <= 0 || bounds.bottom <= 0) return;
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(w / bounds.right, h / bounds.bottom);
        canvas.save();
        canvas.translate(getPaddingLeft() + (w - bounds.right * scale) / 2, getPaddingTop() + (h - bounds.bottom * scale) / 2);
        canvas.scale(scale, scale);
        for (Path p : paths) canvas.drawPath(p, paint);
        canvas.restore();
    }
}
