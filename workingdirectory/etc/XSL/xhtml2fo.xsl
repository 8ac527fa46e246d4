<?xml version="1.0" encoding="UTF-8"?>
<!-- XHTML to XSL-FO, as Daemon_Parser.convertXhtmlToXslfo needs it: the body on A4 pages, each
     paragraph, heading, list item and table row a block, table cells separated by a space. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
  <xsl:template match="/">
    <fo:root>
      <fo:layout-master-set>
        <fo:simple-page-master master-name="page" page-width="210mm" page-height="297mm" margin="20mm">
          <fo:region-body/>
        </fo:simple-page-master>
      </fo:layout-master-set>
      <fo:page-sequence master-reference="page">
        <fo:flow flow-name="xsl-region-body">
          <fo:block><xsl:apply-templates select="//*[local-name()='body']/node()"/></fo:block>
        </fo:flow>
      </fo:page-sequence>
    </fo:root>
  </xsl:template>
  <xsl:template match="*[local-name()='p' or local-name()='div' or local-name()='tr' or local-name()='li' or local-name()='h1' or local-name()='h2' or local-name()='h3' or local-name()='h4']">
    <fo:block><xsl:apply-templates/></fo:block>
  </xsl:template>
  <xsl:template match="*[local-name()='td' or local-name()='th']"><xsl:apply-templates/><xsl:text> </xsl:text></xsl:template>
  <xsl:template match="*[local-name()='br']"><fo:block/></xsl:template>
  <xsl:template match="*[local-name()='script' or local-name()='style']"/>
</xsl:stylesheet>
