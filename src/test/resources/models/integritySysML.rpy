<Project name="IntegritySysML" userDefinedMetaClass="SysML">
	<Package name="P">
		<Object name="itsB"><Class name="itsB"/></Object>
	</Package>
</Project>
