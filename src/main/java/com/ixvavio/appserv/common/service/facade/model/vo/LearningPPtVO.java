/*
 * Extends the article value object with three strings for a presentation: its file name, its file
 * URL and an image name, each with plain accessors.
 */
package com.ixvavio.appserv.common.service.facade.model.vo;

public class LearningPPtVO extends ArticleVo {
	
	private String pptFileName;
	
	private String imageName;
	
	private String pptFileUrl;

	public String getImageName() {
		return imageName;
	}

	public String getPptFileName() {
		return pptFileName;
	}

	public String getPptFileUrl() {
		return pptFileUrl;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public void setPptFileName(String pptFileName) {
		this.pptFileName = pptFileName;
	}

	public void setPptFileUrl(String pptFileUrl) {
		this.pptFileUrl = pptFileUrl;
	}
	
	
}
