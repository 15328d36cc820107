package jj.lib.pojo;

import java.util.List;

import jj.lib.common.data.json.JSONable;

public class DataPage {
	private int pageIndex=1;  //page no: 1,2,3
	private int maxPageIndex=0; //Max page no
	private int maxDatasSize=0;  //total number of data
	private int pageSize=2; //Lines per page
	private int pagesSize=5; //number of pages for progression bar on page
	private int[] pages=new int[0]; //show from pages[0] until pages[length-1] on nav bar
	private List<JSONable> datas; //current collection of page, sequence as a list
	private boolean hasNext=false; //Flag has next page
	private boolean hasPrevious=false; //Has previous page flag

	public DataPage() {
	}
	
	/**
	 * Takes the list size as the total and keeps the defaults of page 1 and 2 rows per page.
	 */
	public DataPage(List datas){
		pageIndex=1;
		if(datas!=null){
			maxDatasSize=datas.size();
		}
		this.datas=datas;
		init();
	}
	
	/**
	 * @param pageSize
	 * @param pageIndex
	 * @param maxDataNo
	 * @param pagesSize
	 * @param datas
	 */
	public DataPage(int pageSize, int pageIndex,int maxDataNo,int pagesSize,
			List datas) {
		// Zero or negative arguments leave the defaults in place.
		if(pageSize>0){
		this.pageSize=pageSize;
		}
		if(pageIndex>0){
		this.pageIndex = pageIndex;
		}
		if(maxDataNo>0){
			this.maxDatasSize = maxDataNo;
		}
		if(pagesSize>0){
		this.pagesSize=pagesSize;
		}
		this.datas = datas;
		init();		
	}
	public DataPage(int pageSize, int pageIndex,int maxDataNo,
			List datas) {
		if(pageSize>0){
		this.pageSize=pageSize;
		}
		if(pageIndex>0){
		this.pageIndex = pageIndex;
		}
		if(maxDataNo>0){
			this.maxDatasSize = maxDataNo;
		}
		this.datas = datas;
		init();		
	}	
	private void init(){
		// When the total is 0, nothing is computed, so maxPageIndex stays 0, both flags stay false
		// and pages stays empty.
		if(maxDatasSize!=0 & pageIndex>0 & pageSize>0){ //when all parameters are set
			// This is a ceiling division, e.g. 11 rows at 2 per page gives 5+1 = 6 pages.
			maxPageIndex=maxDatasSize/pageSize+(maxDatasSize%pageSize!=0?1:0);
			if(pageIndex>maxPageIndex){
				// A page index past the end is clamped to the last page.
				pageIndex=maxPageIndex; //page overflow
			}
			if(pageIndex<maxPageIndex){
				hasNext=true; //indictae has next page
			}
			if(pageIndex>1){
				hasPrevious=true; //indicate has previous page
			}
			setPagesOrder(); //calculate number of pages to be shown on nav bar
		}
	}
	
	private void setPagesOrder() {
		int i=0;
		int p1=0;
		int p2=0;
		
		// The window is centered on the current page and then shifted to fit, e.g. page 7,
		// pagesSize 5, maxPageIndex 8: p1=5, p2=9, shifted to 4, giving pages 4 to 8.
		p1=pageIndex-(pagesSize/2); //pagesSize: number page to show on nav bar
		p1=p1<=0?1:p1; //it shift to right if we are near left edge
		p2=p1+pagesSize-1; //it cap the pagesSized pages from left to right
		p1+=(p2>maxPageIndex?(maxPageIndex-p2):0); //shift towards left ..if it overflow
		// When there are fewer pages than pagesSize, p1 is held at 1 and p2 is capped, so the
		// window shrinks, e.g. 3 pages give 1 to 3.
		p1=p1<=0?1:p1; //left edge
		
		p2=p2>maxPageIndex?maxPageIndex:p2; //right edge

		pages=new int[p2-p1+1];
		for(int p=p1;p<=p2;p++){
			pages[i++]=p;
		}
	}

	public String toJSON(boolean isArrayFmt, Class beanClass){
		StringBuffer sb=new StringBuffer();
		sb.append("{");
		
		try{
			// beanClass needs a public no-argument constructor. Any failure just leaves out the
			// "fields" entry.
			Object obj = beanClass.newInstance();
			if(obj instanceof JSONable){
				sb
				.append("\"").append("fields").append("\":")
				.append(((JSONable)obj).toJSONFieldsArray()).append(",")
				;
			}
		}catch(Exception e){			
		}
		
		//Meta data of pages
		sb
		.append("\"").append("pageIndex").append("\":\"").append(pageIndex).append("\",")
		.append("\"").append("maxPageIndex").append("\":\"").append(maxPageIndex).append("\",")
		.append("\"").append("pageSize").append("\":\"").append(pageSize).append("\",")
		.append("\"").append("pagesSize").append("\":\"").append(pagesSize).append("\",")
		.append("\"").append("pages").append("\":").append("[") //Array fmt of numbers
		;
		
		if(pages.length>0){
			for(Object o:pages){
				sb.append(o).append(',');
			}
			if(pages.length>0){
				sb.deleteCharAt(sb.length()-1);
			}
		}
		
		sb.append("],") //End of array
		.append("\"").append("maxDataNo").append("\":\"").append(maxDatasSize).append("\",")
		.append("\"").append("hasNext").append("\":").append(hasNext).append(",") //Tuples
		.append("\"").append("hasPrevious").append("\":").append(hasPrevious).append(",") //Tuples
		.append("\"").append("data").append("\":").append("[") //Collection of rows (models)
		;
		
		if(datas!=null){
			// Every element must be JSONable, or a ClassCastException is thrown here.
			for(JSONable o:datas){
				// isArrayFmt selects value arrays that line up with the "fields" list instead of
				// objects with named keys.
				sb.append(isArrayFmt?o.toJSONArray():o.toJSON()).append(',');
			}
			
			if(!datas.isEmpty()){
				sb.deleteCharAt(sb.length()-1);
			}
		}

		sb.append("]") //End of collection of frame wise
		;
				
		sb.append("}"); //End of Page detail
		return sb.toString();
	}	
	/**
	 * @return the datas
	 */
	public List getDatas() {
		return datas;
	}
	/**
	 * @param datas the datas to set
	 */
	public void setDatas(List datas) {
		this.datas = datas;
	}
	/**
	 * @return the hasNext
	 */
	public boolean isHasNext() {
		return hasNext;
	}
	/**
	 * @param hasNext the hasNext to set
	 */
	public void setHasNext(boolean hasNext) {
		this.hasNext = hasNext;
	}
	/**
	 * @return the hasPrevious
	 */
	public boolean isHasPrevious() {
		return hasPrevious;
	}
	/**
	 * @param hasPrevious the hasPrevious to set
	 */
	public void setHasPrevious(boolean hasPrevious) {
		this.hasPrevious = hasPrevious;
	}
	/**
	 * @return the maxDataNo
	 */
	public int getMaxDataNo() {
		return maxDatasSize;
	}
	/**
	 * @param maxDataNo the maxDataNo to set
	 */
	public void setMaxDataNo(int maxDataNo) {
		this.maxDatasSize = maxDataNo;
	}
	/**
	 * @return the maxPageIndex
	 */
	public int getMaxPageIndex() {
		return maxPageIndex;
	}
	/**
	 * @param maxPageIndex the maxPageIndex to set
	 */
	public void setMaxPageIndex(int maxPageIndex) {
		this.maxPageIndex = maxPageIndex;
	}
	/**
	 * @return the pageIndex
	 */
	public int getPageIndex() {
		return pageIndex;
	}
	/**
	 * @param pageIndex the pageIndex to set
	 */
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	/**
	 * @return the pages
	 */
	public int[] getPages() {
		return pages;
	}
	/**
	 * @param pages the pages to set
	 */
	public void setPages(int[] pages) {
		this.pages = pages;
	}
	/**
	 * @return the pageSize
	 */
	public int getPageSize() {
		return pageSize;
	}
	/**
	 * @param pageSize the pageSize to set
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	/**
	 * @return the pagesSize
	 */
	public int getPagesSize() {
		return pagesSize;
	}
	/**
	 * @param pagesSize the pagesSize to set
	 */
	public void setPagesSize(int pagesSize) {
		this.pagesSize = pagesSize;
	}
	/**
	 * @param args
	 */
	public static void main(String[] args) {

	}
	



}
