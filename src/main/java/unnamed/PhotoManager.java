/*
 * Keeps the photos and thumbnails for one type and aid pair as slot-to-path maps, in step with the
 * records in PhotoInfoRepository, in one shared instance. init loads both maps from the stored
 * records. takePhoto or createPhotoFile makes a timestamped target file, and savePhoto later
 * compresses that file, writes a thumbnail and records both at a slot. removePhoto deletes records
 * and files and then reshapes the slots; in compact mode slots are packed from 0, and persist
 * writes the new slots back. init must run before other calls use type, aid or maxCount, and a
 * file must be created before savePhoto.
 */
package unnamed;

import android.app.Activity;
import android.util.SparseArray;

import com.jalvotra.kuaidai.vo.PhotoState;
import com.jalvotra.kuaidai.vo.dbean.DBeanPhotoInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 *
 * 照片管理类
 *
 */
public class PhotoManager {

	private PhotoManager(){
		
	}

	public void init(String type,String aid,int maxCount){

        this.type = type;
		this.maxCount = maxCount;
        this.aid = aid;
        // compact should be set before init, since loading packs slots only in compact mode.
        photos = loadPhotos(type,aid,this.maxCount,false);
        thumbnails = loadPhotos(type,aid,this.maxCount,true);
        
	}

	private static PhotoManager instance = new PhotoManager();

    private PhotoInfoRepository repository = PhotoInfoRepository.getInstance();

	protected boolean compact = false;

	private SparseArray<String> thumbnails = new SparseArray<>();

	private SparseArray<String> photos = new SparseArray<>();

	private File photoFile;

	private File thumbnailFile;

	private int maxCount;

	private String type;

    private String aid;

	private String photoFileName;

	private String thumbnailFileName;

	public static PhotoManager getInstance(){
		return instance;
	}

	/**
	 * Both names come from one timestamp with second precision, so a photo and its thumbnail share
	 * a stem, and two photos taken within the same second get the same names.
	 */
	public void generateFileNames() {
		
		Date now = new Date(System.currentTimeMillis());

		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");

		photoFileName = formatter.format(now)+".jpg";

        thumbnailFileName = formatter.format(now)+"thumbnails.jpg";


	}

	public void takePhoto(Activity activity, int index) {

		createPhotoFile();

		LoanNavigator.startCamera(activity, photoFile, index);
	}


	public String getPhotoPath(){
		// Null unless the file exists as a regular file, for example before the camera has written
		// it.
		return photoFile != null && photoFile.isFile() && photoFile.exists() ? photoFile.getAbsolutePath(): null;
	}

	public void createPhotoFile(){

		this.generateFileNames();

		photoFile = FileUtil2.getPhotoFile(photoFileName);

	}

	/**
	 * 在index处添加照片
     */
	public synchronized void savePhoto(int index, Integer maxSize){

		// Throws at once when neither takePhoto nor createPhotoFile has run.
		if(photoFile == null){
			throw new NullPointerException("Photo file can't be null!!");
		}
		
		FileSizeUtil.prepareImage(photoFile.getAbsolutePath());
		
		thumbnailFile = FileUtil2.getPhotoFile(thumbnailFileName);

		// With no size limit the method stops here: nothing is compressed, no thumbnail is
		// written, and the slot maps and records stay unchanged.
		if(maxSize == null){
			return;
		}
		// The photo is compressed in place first, and the thumbnail is then made from that
		// compressed file with a limit of THUMBNAIL_MAX_KB times 1024, the unit maxSize is passed
		// in. A failure at either step returns before anything is recorded.
		if(!FileSizeUtil.compressToFile(MultimediaRepository.getInstance().getBitmap(photoFile.getAbsolutePath(),true),photoFile.getAbsolutePath(),maxSize)){
            return;
        }
		//生成缩略图
        if(!FileSizeUtil.compressToFile(MultimediaRepository.getInstance().getBitmap(photoFile.getAbsolutePath(),true),thumbnailFile.getAbsolutePath(),ImageConfig.THUMBNAIL_MAX_KB*1024)){
            return;
        }

		// Each map and its record are updated together, so a slot's path and its stored row name
		// the same file.
		if(photos != null){
			photos.put(index,photoFile.getAbsolutePath());
			insertPhotoInfo(index,photoFile.getAbsolutePath(),photoFileName,false);
		}
		if(thumbnails != null){
			thumbnails.put(index,thumbnailFile.getAbsolutePath());
			insertPhotoInfo(index,thumbnailFile.getAbsolutePath(),thumbnailFileName,true);
		}

	}

	private void insertPhotoInfo(int index,String path,String name,boolean isThumbnail){

		// New records start as UNSTART with the current type and aid, and with the slot index as
		// their position.
		DBeanPhotoInfo photoInfo = new DBeanPhotoInfo();
		photoInfo.setType(type);
        photoInfo.setPath(path);
        photoInfo.setStatus(PhotoState.UNSTART);
        photoInfo.setIsThumbnail(isThumbnail);
        photoInfo.setPosition(index);
        photoInfo.setAid(aid);
        photoInfo.setName(name);
		repository.saveInfo(photoInfo);
	}

	public void setPhoto(int index,String photoPath,String thumbnailPath){
		// Updates only the in-memory maps, not the stored records, and only when both paths are
		// non-empty.
		if(StringValidator.isEmpty(photoPath)){
			return;
		}
		if(StringValidator.isEmpty(thumbnailPath)){
			return;
		}
		if(photos != null && thumbnails != null){
			photos.put(index,photoPath);
			thumbnails.put(index,thumbnailPath);
		}

	}

	public SparseArray<String> getPhotos() {
		return photos;
	}
	
	public SparseArray<String> getThumbnails() {
		return thumbnails;
	}

    
    public void removePhoto(int position) {
        // Keys are expected to run densely from 0, as fillPositions leaves them, so comparing
        // against size rejects slots past the end; an empty photo or thumbnail slot also ends the
        // call.
        if(photos == null || position >= photos.size() || photos.get(position) == null) {
            return;
        }
        if(thumbnails == null || position >= thumbnails.size() || StringValidator.isEmpty(thumbnails.get(position))) {
            return;
        }
        String realPath = photos.get(position);
        String thumbnailPath = thumbnails.get(position);

		repository.deleteByPath(realPath);
		repository.deleteByPath(thumbnailPath);

		
		// In compact mode the maps are rebuilt from the records, which no longer include the
		// removed pair, so later photos move down one slot.
		if(compact) {
			//重新加载照片
			photos = loadPhotos(type,aid,maxCount,false);
	    	thumbnails = loadPhotos(type,aid,maxCount,true);
		}else if(photos.size() > maxCount) {
			// 将后面的元素移到前面
			
			photos.put(position, photos.get(photos.size()-1));
			// Above maxCount, the last slot's paths fill the removed slot and that last slot is
			// dropped; with slots 0 to 5, removing 2 moves slot 5 into 2 and leaves 0 to 4.
			thumbnails.put(position, thumbnails.get(thumbnails.size()-1));
			photos.remove(photos.size()-1);
			thumbnails.remove(thumbnails.size()-1);
			
		}else {
			// Otherwise the slot is blanked with an empty string, keeping the slot count.
			photos.put(position, "");
			thumbnails.put(position, "");
		}
		
        // Files are deleted last, after the records and maps no longer point at them.
        FileUtil2.deleteFileNamed(realPath);
        FileUtil2.deleteFileNamed(thumbnailPath);

    }

    private SparseArray<String> loadPhotos(String type,String aid,int size,boolean isThumbnail){
        // Records are keyed by their stored position, so when two share a position the one later
        // in the query order wins; compact mode orders by id. A size of -1 gives the array a
        // starting capacity of 0.
        List<DBeanPhotoInfo> temp = repository.queryPhotosSorted(type,aid,isThumbnail,compact);
        SparseArray<String> files = new SparseArray<>(size == -1 ? 0:size);
        for(DBeanPhotoInfo photoInfo:temp){
           files.put(photoInfo.getPosition(),photoInfo.getPath());
        }
        // compact 时去掉空位，否则按位置补齐空位
		if(compact) {
			return fillPositions(files,files.size());
		}else {
			return fillPositions(files,size);
		}
    }


	/**
	 * Without compact, the first size entries in key order are laid out from slot 0, with each gap
	 * filled by an empty string: keys 0 and 3 holding a and b, with size 5, give a, empty, empty,
	 * b, empty. With compact, non-empty values are renumbered from 0 in key order, so keys 0 and 5
	 * holding a and b become slots 0 and 1.
	 */
	private SparseArray<String> fillPositions(SparseArray<String> files, int size) {

        SparseArray<String> result = new SparseArray<>(size);
        int step = 0;
        int pStep = 0;
        for(int i=0;i<Math.min(size,files.size());i++){

			if(compact){
				if(!StringValidator.isEmpty(files.valueAt(i))) {
					result.put(pStep,files.valueAt(i));
					pStep++;
				}
				continue;
			}

            if(files.keyAt(i) >= step){
                for(int p = step;p<=files.keyAt(i);p++){
                    if(p != files.keyAt(i))
                    	result.put(p,"");
                    else
                    	result.put(p,files.valueAt(i));
                    step++;
                }
            }
        }
        // Pads the end with empty strings up to size, so every slot below size has an entry.
        int vs = result.size();
        for(int p = vs;p<size;p++){
            result.put(p,"");
        }
        return result;

	}

	public void persist() {
        
        //重新整理照片位置
		if(compact && photos != null && thumbnails != null) {
			for(int i=0;i< photos.size();i++) {
				repository.updatePosition(photos.get(i),i);
			}
			for(int i=0;i< thumbnails.size();i++) {
				repository.updatePosition(thumbnails.get(i),i);
			}
		}

    }
	
	public void setCompact(boolean compact) {
		this.compact = compact;
	}
	
	/**
	 * Returns null when targetId is empty or no records match, true if any matching non-thumbnail
	 * record has the FAILE status, and false otherwise. The query matches records whose type
	 * equals targetId and whose aid equals type.
	 */
	public Boolean hasFailedUpload(String targetId, String type) {

		if(StringValidator.isEmpty(targetId)) {
			return null;
		}
		List<DBeanPhotoInfo> photoInfo = repository.queryPhotos(targetId, type, false);
		if(photoInfo.size() == 0) {
			return null;
		}
		for(DBeanPhotoInfo pi : photoInfo) {
			if(pi.getStatus() == PhotoState.FAILE) {
				return true;
			}
		}
		return false;

	}

	public boolean isCompact() {
		return compact;
	}

	public int getMaxCount() {
		return maxCount;
	}

}
