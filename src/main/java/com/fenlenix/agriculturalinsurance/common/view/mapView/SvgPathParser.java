/*
 * Turns an SVG path string into an android.graphics.Path. parsePath first records the offset of
 * every ASCII letter in the string as a command position. For each position it then cuts out the
 * text up to the next letter, splits it on commas and passes the numbers to the matching Path
 * call. The string, its length, a scan cursor and the command list live in fields, so every
 * parsePath call resets them and one instance works on one string at a time.
 */
package com.fenlenix.agriculturalinsurance.common.view.mapView;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供针对SVG图形路径数据的分析方法
 */

public class SvgPathParser {
    /**
     * Length of the string being parsed; it is also the end bound for the last command's
     * arguments.
     */
    private int length = 0;
    private String pathData = null;
    /**
     * Scan position used only by scanCommandPositions; parsePath resets it to 0 before each scan.
     */
    private int cursor;
    /**
     * Offsets of command letters in pathData, in ascending order; cleared at the start of every
     * scan.
     */
    private List<Integer> commandIndices = new ArrayList<>();

    public Path parsePath(String data){
        pathData = data;
        length = data.length();
        cursor = 0;
        Path path = new Path();
        path.setFillType(Path.FillType.WINDING);
        // Holds the end point of the last drawing command: H keeps its y, V keeps its x, and S and
        // T use it as their first control point.
        PointF point = new PointF();
        String[] argStrs = null;
        scanCommandPositions();
        // Each command's arguments run from just after its letter up to the next command letter,
        // or up to the end of the string for the last command.
        for (int i = 0; i<commandIndices.size(); i++){
            switch(data.charAt(commandIndices.get(i))){
                case 'M':
                case 'm':
                    argStrs = getCommandArgs(i);
                    // Arguments come only from comma splitting, so "M10,20L30,40" gives
                    // ["10","20"] for M. A missing second value throws
                    // ArrayIndexOutOfBoundsException, and a non-numeric token throws
                    // NumberFormatException.
                    point.set(Float.parseFloat(argStrs[0]) , Float.parseFloat(argStrs[1]));
                    path.moveTo(point.x,point.y);
                    break;
                case 'L':
                case 'l':
                    argStrs = getCommandArgs(i);
                    point.set(Float.parseFloat(argStrs[0]) , Float.parseFloat(argStrs[1]));
                    path.lineTo(point.x,point.y);
                    break;
                case 'H':
                case 'h':
                    argStrs = getCommandArgs(i);
                    // Example: after "M10,20", "H50" moves the point to (50,20) and draws a line
                    // to it.
                    point.set(Float.parseFloat(argStrs[0]) , point.y);
                    path.lineTo(point.x,point.y);
                    break;
                case 'V':
                case 'v':
                    argStrs = getCommandArgs(i);
                    point.set(point.x , Float.parseFloat(argStrs[0]));
                    path.lineTo(point.x,point.y);
                    break;
                case 'C':
                case 'c':
                    argStrs = getCommandArgs(i);
                    // The end point is arguments 4 and 5, and arguments 0 to 3 are the two control
                    // points.
                    point.set(Float.parseFloat(argStrs[4]) , Float.parseFloat(argStrs[5]));
                    path.cubicTo(Float.parseFloat(argStrs[0]),Float.parseFloat(argStrs[1]),Float.parseFloat(argStrs[2]),Float.parseFloat(argStrs[3]),Float.parseFloat(argStrs[4]),Float.parseFloat(argStrs[5]));
                    break;
                case 'S':
                case 's':
                    argStrs = getCommandArgs(i);
                    // The first control point is the current point, the second is arguments 0–1
                    // and the end is arguments 2–3. The point is updated only after drawing, so
                    // the previous end is the one used.
                    path.cubicTo(point.x,point.y,Float.parseFloat(argStrs[0]),Float.parseFloat(argStrs[1]),Float.parseFloat(argStrs[2]),Float.parseFloat(argStrs[3]));
                    point.set(Float.parseFloat(argStrs[2]) , Float.parseFloat(argStrs[3]));
                    break;
                case 'Q':
                case 'q':
                    argStrs = getCommandArgs(i);
                    point.set(Float.parseFloat(argStrs[2]) , Float.parseFloat(argStrs[3]));
                    path.quadTo(Float.parseFloat(argStrs[0]),Float.parseFloat(argStrs[1]),Float.parseFloat(argStrs[2]),Float.parseFloat(argStrs[3]));
                    break;
                case 'T':
                case 't':
                    argStrs = getCommandArgs(i);
                    // The control point is the current point and arguments 0–1 are the end; the
                    // point moves there only afterwards.
                    path.quadTo(point.x,point.y,Float.parseFloat(argStrs[0]),Float.parseFloat(argStrs[1]));
                    point.set(Float.parseFloat(argStrs[0]) , Float.parseFloat(argStrs[1]));
                    break;
                case 'Z':
                case 'z':
                    // Z takes no arguments, so getCommandArgs is not called for it.
                    path.close();
                    break;
                default:
                    break;
            }
        }
        return path;
    }

    private String[] getCommandArgs(int index){
        int startIndex = commandIndices.get(index);
        // Example: in "M10,20H50Z" the letters sit at 0, 6 and 9, so M reads substring(1,6), which
        // is "10,20", and H reads substring(7,9), which is "50".
        int endIndex = index + 1 < commandIndices.size() ? commandIndices.get(index + 1) : length;
        String[] args = pathData.substring(startIndex+1 , endIndex).split(",");
        return args;
    }

    private void scanCommandPositions(){
        commandIndices.clear();
        while(cursor < length){
            char ch = pathData.charAt(cursor);
            // Every letter counts as a command whatever follows it; digits, commas, dots and signs
            // are passed over.
            if('A' <= ch && ch <= 'Z'){
                commandIndices.add(cursor);
            }else if('a' <= ch && ch <= 'z'){
                commandIndices.add(cursor);
            }
            cursor ++;
        }
    }
}
