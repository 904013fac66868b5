// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator): not served by Maven Central; a title that tells where its text lies (in its parent's coordinates).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
